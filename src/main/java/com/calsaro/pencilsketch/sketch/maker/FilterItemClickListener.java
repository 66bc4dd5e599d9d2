/*
 * Handles a tap on the effect strip: it moves the selection mark to the tapped item and starts an
 * ApplyFilterRunnable thread for it. The tap is refused if there is no source bitmap.
 */
package com.calsaro.pencilsketch.sketch.maker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import unnamed.FilterItem;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
    public final FilterFrameActivity activity;
    /**
     * Raw list of FilterItem, the same list the adapter displays.
     */
    public final List items;
    public final ListAdapter adapter;

    public FilterItemClickListener(FilterFrameActivity activity, List items, ListAdapter adapter) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FilterItem selectedItem = (FilterItem) adapterView.getItemAtPosition(position);

        Iterator allIterator = items.iterator();
        while (allIterator.hasNext()) {
            ((FilterItem) allIterator.next()).setSelected(false);
        }

        // Only the first item with a matching id is marked; any duplicates stay unselected.
        allIterator = items.iterator();
        while (allIterator.hasNext()) {
            FilterItem item = (FilterItem) allIterator.next();
            if (item.getId() == selectedItem.getId()) {
                item.setSelected(true);
                break;
            }
        }

        // The selection mark has already moved when this check stops the effect.
        if (FilterFrameActivity.getSourceBitmap(activity) == null) {
            Toast.makeText(activity.getApplicationContext(), R.string.select_img, Toast.LENGTH_SHORT).show();
            return;
        }

        FilterFrameActivity.runShowProgress(activity);
        new Thread(new ApplyFilterRunnable(this, selectedItem)).start();
    }
}
