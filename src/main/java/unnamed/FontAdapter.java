/*
 * Shows one text sample per Typeface in the list. getView builds a padded, centred sample only
 * when no recycled view is offered; a reused view keeps its text, size and padding, so only the
 * typeface changes with the position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Feeds the font grid: position n shows the word "Text" in the n-th typeface of the list.
 */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Typeface> fonts;

    public FontAdapter(Context context, ArrayList<Typeface> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return this.fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the item id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sample;
        if (convertView == null) {
            // 8 dp of padding, e.g. 24 px at density 3.
            int padding = Math.round(8 * this.context.getResources().getDisplayMetrics().density);
            sample = new TextView(this.context);
            sample.setText("Text");
            sample.setGravity(Gravity.CENTER);
            sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            sample.setPadding(padding, padding, padding, padding);
        } else {
            // A recycled view must be a TextView built by this adapter.
            sample = (TextView) convertView;
        }
        sample.setTypeface(this.fonts.get(position));
        return sample;
    }
}
