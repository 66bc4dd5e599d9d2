/*
 * Builds and recycles the views of an effect list from a shared list of FilterItem. getView takes
 * a recycled view or a new one from createItemLayout, finds the thumbnail and name by child index,
 * and fills them from the item at that position, so getView depends on the child order that
 * createItemLayout sets. Items are read at each getView call, so a changed thumbnail or selection
 * appears once the list asks for its views again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Feeds the effect strip. Each item is a vertical LinearLayout holding the thumbnail (an 80dp
 * square ImageView) above the effect's name. The selected item gets a coloured background that
 * shows as a frame in its padding, and is marked with View.setSelected, which turns its name
 * black; the others have no background.
 */
public class FilterAdapter extends BaseAdapter {
    /**
     * The alpha byte 0xFF makes the frame opaque.
     */
    private static final int SELECTED_COLOR = 0xFF2196F3;
    /**
     * Both sizes are in dp and are turned into pixels with the screen density: at density 2 the
     * thumbnail is 160 px and the frame 8 px.
     */
    private static final int THUMBNAIL_DP = 80;
    private static final int FRAME_DP = 4;

    public final List<FilterItem> items;
    public final Context context;

    public FilterAdapter(List<FilterItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    // The effect id doubles as the item id.
    @Override
    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout itemLayout;
        // A recycled view is assumed to come from createItemLayout; any other view would fail the
        // cast or the child lookups below.
        if (convertView == null) {
            itemLayout = createItemLayout();
        } else {
            itemLayout = (LinearLayout) convertView;
        }
        ImageView thumbnailView = (ImageView) itemLayout.getChildAt(0);
        TextView nameView = (TextView) itemLayout.getChildAt(1);

        FilterItem item = this.items.get(position);
        thumbnailView.setImageBitmap(item.getThumbnail());
        nameView.setText(this.context.getString(item.getNameRes()));
        // Both branches set the background, because a recycled view may still carry the frame of
        // the item it showed before.
        if (item.isSelected()) {
            itemLayout.setBackgroundColor(SELECTED_COLOR);
        } else {
            itemLayout.setBackground(null);
        }
        // Turns the name black through the colour state list set in createItemLayout, and back to
        // the default when the item is not selected.
        itemLayout.setSelected(item.isSelected());
        return itemLayout;
    }

    private LinearLayout createItemLayout() {
        float density = this.context.getResources().getDisplayMetrics().density;
        int thumbnailSize = Math.round(THUMBNAIL_DP * density);
        int frame = Math.round(FRAME_DP * density);

        LinearLayout itemLayout = new LinearLayout(this.context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        itemLayout.setPadding(frame, frame, frame, frame);

        ImageView thumbnailView = new ImageView(this.context);
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemLayout.addView(thumbnailView, new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));

        TextView nameView = new TextView(this.context);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // The state list is checked in order: the selected state gives black, and the empty set
        // matches every other state with the theme's text colour, read just before it is replaced.
        nameView.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {Color.BLACK, nameView.getCurrentTextColor()}));
        itemLayout.addView(nameView, new LinearLayout.LayoutParams(thumbnailSize, ViewGroup.LayoutParams.WRAP_CONTENT));
        return itemLayout;
    }
}
