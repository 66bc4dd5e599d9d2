/*
 * Runs on the UI thread after an effect finishes: it resets the sliders, shows the finished
 * bitmap, hides the progress indicator and redraws the effect strip.
 */
package com.calsaro.pencilsketch.sketch.maker;

import unnamed.FilterAdapter;

public class UpdateImageRunnable implements Runnable {
    public final ApplyFilterRunnable applyRunnable;
    public final FilterAdapter adapter;

    public UpdateImageRunnable(ApplyFilterRunnable runnable, FilterAdapter adapter) {
        this.applyRunnable = runnable;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        FilterFrameActivity.runResetSliders(this.applyRunnable.listener.activity);
        // Bitmap effects leave their result in the backup bitmap and pixel effects leave it in the
        // overlay. Whichever one is shown becomes previewBitmap, which adjustments and saving
        // read.
        if (FilterFrameActivity.getBackupBitmap(this.applyRunnable.listener.activity) != null) {
            FilterFrameActivity.setPreviewBitmap(this.applyRunnable.listener.activity, FilterFrameActivity.getBackupBitmap(this.applyRunnable.listener.activity));
            FilterFrameActivity.getPreviewImageView(this.applyRunnable.listener.activity).setImageBitmap(FilterFrameActivity.getPreviewBitmap(this.applyRunnable.listener.activity));
        } else {
            FilterFrameActivity.setPreviewBitmap(this.applyRunnable.listener.activity, FilterFrameActivity.getOverlayBitmap(this.applyRunnable.listener.activity));
            FilterFrameActivity.getPreviewImageView(this.applyRunnable.listener.activity).setImageBitmap(FilterFrameActivity.getOverlayBitmap(this.applyRunnable.listener.activity));
        }
        FilterFrameActivity.runHideProgress(this.applyRunnable.listener.activity);
        // Redraws the strip so the new selection marks appear.
        this.adapter.notifyDataSetChanged();
    }
}
