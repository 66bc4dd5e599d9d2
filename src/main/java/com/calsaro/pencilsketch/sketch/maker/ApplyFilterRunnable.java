/*
 * Runs one effect from the filter strip on a worker thread and hands the result to the UI thread.
 * It clears the previous results, copies the source bitmap's pixels, and branches on the item's
 * id. Some branches store a finished bitmap in the activity's backup bitmap. Others only transform
 * the pixel array, which is then turned into the overlay bitmap because the backup is still null.
 * UpdateImageRunnable is then posted to the preview view so the UI thread can show whichever
 * result exists. Any exception instead sends the user back to MainActivity.
 */
package com.calsaro.pencilsketch.sketch.maker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.widget.Toast;

import unnamed.BitmapPixels;
import unnamed.BlackWhiteFilter;
import unnamed.BrightnessContrastFilter;
import unnamed.ChromeFilter;
import unnamed.EdgeFilter;
import unnamed.FilterAdapter;
import unnamed.FilterItem;
import unnamed.ImageEffects;
import unnamed.ImageFilter;
import unnamed.PixelFilter;
import unnamed.SketchFilter;

/**
 * One instance is created per tap by FilterItemClickListener and run once on its own thread.
 */
public class ApplyFilterRunnable implements Runnable {
    /**
     * Supplies the activity whose bitmap fields are read and written, and the adapter that
     * UpdateImageRunnable refreshes.
     */
    public final FilterItemClickListener listener;
    /**
     * Only the item's id is read; it selects the branch of the switch below.
     */
    public final FilterItem filterItem;

    public ApplyFilterRunnable(FilterItemClickListener listener, FilterItem filterItem) {
        this.listener = listener;
        this.filterItem = filterItem;
    }

    @Override
    public void run() {
        try {
            // recycleBitmaps frees and nulls the overlay bitmap, and also the backup and preview
            // bitmaps unless they are the source bitmap. The null check on the backup bitmap after
            // the switch depends on this clearing.
            FilterFrameActivity.runRecycleBitmaps(listener.activity);
            // Every pixel branch starts from this array of the full source image. Its length is
            // imageWidth times imageHeight, which Bitmap.createBitmap below relies on.
            int[] pixels = BitmapPixels.toPixels(FilterFrameActivity.getSourceBitmap(listener.activity));

            FilterFrameActivity.setProcessing(listener.activity, false);

            // Bitmap effects store their result as the backup bitmap; pixel effects only rewrite the pixel array.
            int id = filterItem.getId();
            // The case ids match those given to FilterItem in buildFilterItems. Any other id,
            // including 100 for the no-filter item, reaches default and leaves the source pixels
            // unchanged, so the overlay becomes a plain copy of the source.
            switch (id) {
                // The backup is first pointed at the source and then replaced by the effect
                // result; if applyEffect throws, the backup is left pointing at the source.
                case 9:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.getSourceBitmap(listener.activity));
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getSourceBitmap(listener.activity), 9));
                    break;

                case 8:
                    pixels = new BlackWhiteFilter()
                            .filter(pixels, FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity));
                    break;

                // Sketch output is brightened by 30 before display, the same chain
                // buildFilterItems uses for the bwsketch thumbnail.
                case 7:
                    int[] sketched = new SketchFilter().sketch(pixels,
                            FilterFrameActivity.getImageWidth(listener.activity),
                            FilterFrameActivity.getImageHeight(listener.activity));
                    BrightnessContrastFilter brightnessFilter = new BrightnessContrastFilter();
                    brightnessFilter.setBrightness(30f);
                    pixels = brightnessFilter.adjust(sketched,
                            FilterFrameActivity.getImageWidth(listener.activity),
                            FilterFrameActivity.getImageHeight(listener.activity));
                    break;

                case 6:
                    pixels = new ChromeFilter()
                            .filter(pixels, FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity));
                    break;

                // A 2 by 2 grid (tile count 4) with tile effect 7, which is applyDarkenFilter
                // without the smoothing pass.
                case 63:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 7));
                    break;

                // A contrast value of 10 gives a factor of ((10 + 100) / 100)^2 = 1.21, which
                // pushes channels away from mid-grey before the watercolor texture is added on
                // top.
                case 307:
                    Bitmap lightened = FilterFrameActivity.applyContrastBitmap(
                            FilterFrameActivity.getSourceBitmap(listener.activity), 10.0);
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runAddResource(listener.activity, lightened,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    R.drawable.watercolor));
                    break;

                // The crayonblue texture is blended over the source in OVERLAY mode at full image
                // size; case 305 is the same with crayonred.
                case 306:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runResourceOverlay(listener.activity,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    PorterDuff.Mode.OVERLAY,
                                    FilterFrameActivity.getSourceBitmap(listener.activity),
                                    R.drawable.crayonblue));
                    break;

                case 305:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runResourceOverlay(listener.activity,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    PorterDuff.Mode.OVERLAY,
                                    FilterFrameActivity.getSourceBitmap(listener.activity),
                                    R.drawable.crayonred));
                    break;

                // Blends the bagpackdark4 texture over the source in OVERLAY mode.
                case 304:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runOverlayTexture(listener.activity,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    FilterFrameActivity.getSourceBitmap(listener.activity)));
                    break;

                // Both 303 and 302 blend the same texture over a tiled contrast sketch and differ
                // only in blend mode: OVERLAY here, ADD in 302.
                case 303:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledOverlay(listener.activity,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    PorterDuff.Mode.OVERLAY));
                    break;

                case 302:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledOverlay(listener.activity,
                                    FilterFrameActivity.getImageWidth(listener.activity),
                                    FilterFrameActivity.getImageHeight(listener.activity),
                                    PorterDuff.Mode.ADD));
                    break;

                // Catalano line thickening on an RGB copy of the source.
                case 301:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runLineThickening(listener.activity,
                                    FilterFrameActivity.getSourceBitmap(listener.activity)));
                    break;

                // Catalano grayscale followed by PencilSketchFilter.
                case 300:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runPencilEffect(listener.activity,
                                    FilterFrameActivity.getSourceBitmap(listener.activity)));
                    break;

                // Each step feeds the next through the backup field: the third call reads the
                // bitmap that the second call stored. Cases 4 and 3 repeat this with a different
                // second argument, and case 2 uses effect 12 in place of the pixel effect.
                case 40:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.getSourceBitmap(listener.activity));
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            ImageEffects.applyPixelEffect(FilterFrameActivity.getSourceBitmap(listener.activity), 6, 6));
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getBackupBitmap(listener.activity), 17));
                    break;

                case 4:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.getSourceBitmap(listener.activity));
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            ImageEffects.applyPixelEffect(FilterFrameActivity.getSourceBitmap(listener.activity), 6, 4));
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getBackupBitmap(listener.activity), 17));
                    break;

                case 3:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.getSourceBitmap(listener.activity));
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            ImageEffects.applyPixelEffect(FilterFrameActivity.getSourceBitmap(listener.activity), 6, 2));
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getBackupBitmap(listener.activity), 17));
                    break;

                case 2:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.getSourceBitmap(listener.activity));
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            ImageEffects.applyEffect(FilterFrameActivity.getSourceBitmap(listener.activity), 12));
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getBackupBitmap(listener.activity), 17));
                    break;

                // A single effect, 17, applied directly to the source.
                case 1:
                    FilterFrameActivity.setBackupBitmap(listener.activity, ImageEffects.applyEffect(
                            FilterFrameActivity.getSourceBitmap(listener.activity), 17));
                    break;

                // The same black-and-white filter as case 8, followed by edge detection on its
                // output.
                case 5:
                    PixelFilter blackWhite = new BlackWhiteFilter();
                    pixels = blackWhite.filter(pixels,
                            FilterFrameActivity.getImageWidth(listener.activity),
                            FilterFrameActivity.getImageHeight(listener.activity));
                    ImageFilter edge = new EdgeFilter();
                    pixels = edge.apply(pixels,
                            FilterFrameActivity.getImageWidth(listener.activity),
                            FilterFrameActivity.getImageHeight(listener.activity));
                    break;

                // Tiled variants, all on a 2 by 2 grid. They map to these tile effects: 30 to 6
                // (darken with smoothing), 32 to 3 (monochrome sketch), 22 to 2 (contrast sketch),
                // 21 to 1 (gray sketch), 20 to 4 (blended blur) and 24 to 5 (blur).
                case 30:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 6));
                    break;

                case 32:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 3));
                    break;

                case 22:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 2));
                    break;

                case 21:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 1));
                    break;

                case 20:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 4));
                    break;

                case 24:
                    FilterFrameActivity.setBackupBitmap(listener.activity,
                            FilterFrameActivity.runTiledEffect(listener.activity, 4, 5));
                    break;

                default:
                    break;
            }

            // A null backup means a pixel branch ran, or none did, so the pixel array becomes the
            // result.
            if (FilterFrameActivity.getBackupBitmap(listener.activity) == null) {
                FilterFrameActivity.setOverlayBitmap(listener.activity,
                        Bitmap.createBitmap(pixels, FilterFrameActivity.getImageWidth(listener.activity),
                                FilterFrameActivity.getImageHeight(listener.activity),
                                Bitmap.Config.ARGB_8888));
            }

            // The cast holds for the FilterAdapter that onCreate installs; any other adapter
            // throws here, and the catch below handles it.
            FilterAdapter adapter = (FilterAdapter) listener.adapter;
            // Posting through the preview view puts the display update on the UI thread.
            FilterFrameActivity.getPreviewImageView(listener.activity)
                    .post(new UpdateImageRunnable(this, adapter));
        } catch (Exception e) {
            // Only Exception subclasses are caught. The recovery is sent to the UI thread because
            // the toast and the activity start must not run on this worker thread.
            listener.activity.runOnUiThread(new ErrorRecoveryRunnable());
        }
    }

    /**
     * Shows a short error toast and starts MainActivity; the current activity is not finished
     * here.
     */
    public class ErrorRecoveryRunnable implements Runnable {
        @Override
        public void run() {
            Toast.makeText(listener.activity, R.string.problem_rendering, Toast.LENGTH_SHORT).show();
            listener.activity.startActivity(new Intent(listener.activity, MainActivity.class));
        }
    }
}
