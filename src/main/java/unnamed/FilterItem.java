package unnamed;

import android.graphics.Bitmap;

/**
 * One entry of the effect strip: the effect id that ApplyFilterRunnable switches on, the string
 * resource of its name, its thumbnail and whether it is the highlighted one.
 */
public class FilterItem {
    public final int id;
    public final int nameRes;
    public Bitmap thumbnail;
    public boolean selected;

    public FilterItem(int id, int nameRes) {
        this.id = id;
        this.nameRes = nameRes;
    }

    public int getId() {
        return this.id;
    }

    public int getNameRes() {
        return this.nameRes;
    }

    public Bitmap getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
