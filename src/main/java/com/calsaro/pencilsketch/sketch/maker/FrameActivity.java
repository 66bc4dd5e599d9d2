/*
 * Shows the four frame drawables in a grid, one ImageView per position, and hands the tapped frame
 * back through the static selectedFrame rather than the result intent, which only carries
 * RESULT_OK.
 */
package com.calsaro.pencilsketch.sketch.maker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Frame picker. A tap on a frame stores its drawable id in selectedFrame, returns RESULT_OK and
 * finishes; FilterFrameActivity then adds that frame as a sticker. Leaving without a tap keeps
 * selectedFrame null, so nothing is added.
 */
public class FrameActivity extends Activity {
    public static final int[] FRAMES = {R.drawable.frame_red, R.drawable.frame_green, R.drawable.frame_blue,
            R.drawable.frame_gold};
    public static Integer selectedFrame;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Cleared on each create, so a frame picked on an earlier visit is not reported again if
        // the user leaves this time without tapping.
        selectedFrame = null;
        setContentView(R.layout.activity_frame);
        GridView grid = findViewById(R.id.frame_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return FRAMES.length;
            }

            @Override
            public Object getItem(int position) {
                return FRAMES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every recycled cell is an ImageView made here, so the cast holds;
                // adjustViewBounds lets each cell keep the frame's aspect ratio.
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(FrameActivity.this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageResource(FRAMES[position]);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Stored before setResult and finish, so the value is in place by the time the
                // caller gets RESULT_OK.
                selectedFrame = FRAMES[position];
                FrameActivity.this.setResult(RESULT_OK);
                FrameActivity.this.finish();
            }
        });
    }
}
