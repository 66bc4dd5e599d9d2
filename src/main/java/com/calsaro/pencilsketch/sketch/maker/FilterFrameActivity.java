/*
 * Runs the photo-editing screen around the bitmap that CropActivity leaves as the source: it shows
 * a strip of effect thumbnails, brightness and contrast sliders, sticker and text overlays, and a
 * save action. An effect tap runs ApplyFilterRunnable on a worker thread, which reads and writes
 * this activity's bitmap fields through the static accessors. The finished result becomes
 * previewBitmap, which applyAdjustments reads to build adjustedBitmap. Most pixel effects combine
 * filter arrays with applyStackBlur and the color-dodge in blendBitmaps. Saving hides sticker
 * handles, captures the frame layout, crops away transparent borders, writes a JPEG and opens
 * ShareActivity.
 */
package com.calsaro.pencilsketch.sketch.maker;

import Catalano.Imaging.FastBitmap;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calsaro.pencilsketch.sketch.maker.TextDemo.StickerImageView;
import com.calsaro.pencilsketch.sketch.maker.TextDemo.StickerView;
import com.calsaro.pencilsketch.sketch.maker.TextDemo.TextDemoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AppConstants;
import unnamed.BitmapPixels;
import unnamed.BlackWhiteFilter;
import unnamed.BrightnessContrastFilter;
import unnamed.ChromeFilter;
import unnamed.ColorFilter;
import unnamed.EdgeFilter;
import unnamed.FilterAdapter;
import unnamed.FilterItem;
import unnamed.ImageEffects;
import unnamed.ImageFilter;
import unnamed.LineThickenFilter;
import unnamed.PencilSketchFilter;
import unnamed.PixelFilter;
import unnamed.SketchFilter;
import unnamed.SmoothFilter;

public class FilterFrameActivity extends Activity {
    /**
     * Request code for TextDemoActivity. Sticker frames picked in FrameActivity use the literal
     * 101 instead.
     */
    public static int REQUEST_CODE_TEXT = 100;
    public static String TAG = "PencilSketchArt";
    /**
     * These three are static, so every instance of this activity shares them. cacheBitmap and
     * finalBitmap hold the last capture, and savedFile names the last JPEG target.
     */
    public static Bitmap cacheBitmap;
    public static Bitmap finalBitmap;
    public static File savedFile;
    /**
     * Resource of the most recent frame sticker, copied from FrameActivity.selectedFrame; null
     * means no frame was picked.
     */
    public Integer stickerResId;
    /**
     * Non-negative random view id of the last frame sticker, also stored in stickerIds.
     */
    public int stickerId;
    public StickerImageView stickerView;
    public ProgressDialog progressDialog;
    public InterstitialAd firstInterstitialAd;
    public InterstitialAd secondInterstitialAd;
    public ImageView backButton;
    public TextView brightnessText;
    /**
     * Slider offset in -30..30 with 0 as neutral; progressToScale turns it into a multiplier.
     * contrast below follows the same rule.
     */
    public int brightness;
    /**
     * Output of the last applyAdjustments run; the next run recycles it once a new one is on
     * screen.
     */
    public Bitmap adjustedBitmap;
    public TextView contrastText;
    public int contrast;
    public ImageView effectButton;
    /**
     * Holds the result of a pixel-array effect. applyTiledOverlay and applySketchOverlay also use
     * it as scratch space and leave it null afterwards.
     */
    public Bitmap overlayBitmap;
    /**
     * What the preview shows after an effect, and the input to applyAdjustments. While it is null,
     * saving is refused and adjustments only show a toast.
     */
    public Bitmap previewBitmap;
    public FrameLayout frameLayout;
    public HorizontalListView effectListView;
    public ImageView previewImage;
    /**
     * Written by ApplyFilterRunnable and applyAdjustments; no code in this document reads it.
     */
    public boolean processing;
    /**
     * Image dimensions are read once from the source in onCreate; full-size pixel arrays and
     * results assume them.
     */
    public int imageHeight;
    public int imageWidth;
    public Bitmap sourceBitmap;
    /**
     * A full-size bitmap effect's result, or the source itself during some chained effects;
     * recycleBitmaps never recycles it when it is the source.
     */
    public Bitmap backupBitmap;
    public SeekBar brightnessSeekBar;
    public SeekBar contrastSeekBar;
    public ImageView showLayoutButton;
    public ImageView textButton;
    /**
     * Scratch state that applyStackBlur writes while it runs. It is shared per activity, so two
     * blurs on the same activity must not run at the same time.
     */
    public int[] stackEntry;
    /**
     * The last pixel read by the horizontal pass of applyStackBlur; covered by the same
     * shared-state rule as stackEntry.
     */
    public int stackPixel;
    public ImageView stickerButton;
    /**
     * Every sticker view's id, kept so the views can be found again to hide their controls. Views
     * are never removed from this list.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Sticker views call this when their controls should close; it hides the controls on every
     * sticker.
     */
    public StickerView.ControlsListener stickerListener = new StickerView.ControlsListener() {
        @Override
        public void hideControls() {
            FilterFrameActivity.runHideStickerControls(FilterFrameActivity.this);
        }
    };

    /**
     * These static accessors let ApplyFilterRunnable, UpdateImageRunnable and the inner listeners
     * reach the fields. Each setter returns the value it stored.
     */
    public static int getContrast(FilterFrameActivity activity) {
        return activity.contrast;
    }

    public static int setContrast(FilterFrameActivity activity, int contrast) {
        activity.contrast = contrast;
        return contrast;
    }

    public static int getBrightness(FilterFrameActivity activity) {
        return activity.brightness;
    }

    public static int setBrightness(FilterFrameActivity activity, int brightness) {
        activity.brightness = brightness;
        return brightness;
    }

    public static Bitmap getAdjustedBitmap(FilterFrameActivity activity) {
        return activity.adjustedBitmap;
    }

    public static Bitmap setAdjustedBitmap(FilterFrameActivity activity, Bitmap bitmap) {
        activity.adjustedBitmap = bitmap;
        return bitmap;
    }

    public static ProgressDialog getProgressDialog(FilterFrameActivity activity) {
        return activity.progressDialog;
    }

    public static float runProgressToScale(FilterFrameActivity activity, float progress) {
        return activity.progressToScale(progress);
    }

    public static ProgressDialog setProgressDialog(FilterFrameActivity activity, ProgressDialog dialog) {
        activity.progressDialog = dialog;
        return dialog;
    }

    public static Bitmap runBrightnessContrast(FilterFrameActivity activity, int[] pixels, float contrastScale,
            float brightnessScale) {
        return activity.applyBrightnessContrast(pixels, contrastScale, brightnessScale);
    }

    public static StickerImageView getStickerView(FilterFrameActivity activity) {
        return activity.stickerView;
    }

    public static Bitmap getPreviewBitmap(FilterFrameActivity activity) {
        return activity.previewBitmap;
    }

    public static Bitmap setPreviewBitmap(FilterFrameActivity activity, Bitmap bitmap) {
        activity.previewBitmap = bitmap;
        return bitmap;
    }

    public static void runSaveAndShare(FilterFrameActivity activity) {
        activity.saveAndShare();
    }

    public static void runApplyAdjustments(FilterFrameActivity activity) {
        activity.applyAdjustments();
    }

    public static void runShowSecondAd(FilterFrameActivity activity) {
        activity.showSecondAd();
    }

    public static Bitmap getSourceBitmap(FilterFrameActivity activity) {
        return activity.sourceBitmap;
    }

    public static void runHideStickerControls(FilterFrameActivity activity) {
        activity.hideStickerControls();
    }

    public static void runHideAllStickerControls(FilterFrameActivity activity) {
        activity.hideAllStickerControls();
    }

    public static void runShowProgress(FilterFrameActivity activity) {
        activity.showProgressIndicator();
    }

    /**
     * Contrast curve applied per channel around mid-grey with factor ((value + 100) / 100)^2.
     * Alpha is kept. It reads and writes one pixel at a time with getPixel and setPixel.
     */
    public static Bitmap applyContrastBitmap(Bitmap bitmap, double value) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        // Examples: value 0 gives factor 1, so channels stay unchanged apart from truncation.
        // Value 10 gives 1.21, and value -100 gives 0, which flattens every channel to 127.
        double factor = Math.pow((value + 100.0d) / 100.0d, 2.0d);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bitmap.getPixel(x, y);
                int alpha = Color.alpha(pixel);
                double red = Color.red(pixel);
                // Worked example with factor 1.21 and red 200: 200/255 = 0.784, minus 0.5 = 0.284,
                // times 1.21 = 0.344, plus 0.5 = 0.844, times 255 = 215.2, truncated to 215.
                int first = (int) (((((red / 255.0d) - 0.5d) * factor) + 0.5d) * 255.0d);
                // The curve can leave 0..255 for strong factors, so each channel is clamped before
                // Color.argb packs it.
                if (first < 0) {
                    first = 0;
                } else if (first > 255) {
                    first = 255;
                }
                double green = Color.green(pixel);
                int second = (int) (((((green / 255.0d) - 0.5d) * factor) + 0.5d) * 255.0d);
                if (second < 0) {
                    second = 0;
                } else if (second > 255) {
                    second = 255;
                }
                double blue = Color.blue(pixel);
                int third = (int) (((((blue / 255.0d) - 0.5d) * factor) + 0.5d) * 255.0d);
                if (third < 0) {
                    third = 0;
                } else if (third > 255) {
                    third = 255;
                }
                result.setPixel(x, y, Color.argb(alpha, first, second, third));
            }
        }
        return result;
    }

    public static void runRecycleBitmaps(FilterFrameActivity activity) {
        activity.recycleBitmaps();
    }

    public static boolean setProcessing(FilterFrameActivity activity, boolean processing) {
        activity.processing = processing;
        return processing;
    }

    public static Bitmap getBackupBitmap(FilterFrameActivity activity) {
        return activity.backupBitmap;
    }

    public static Bitmap setBackupBitmap(FilterFrameActivity activity, Bitmap bitmap) {
        activity.backupBitmap = bitmap;
        return bitmap;
    }

    public static int getImageWidth(FilterFrameActivity activity) {
        return activity.imageWidth;
    }

    public static int getImageHeight(FilterFrameActivity activity) {
        return activity.imageHeight;
    }

    public static Bitmap runTiledEffect(FilterFrameActivity activity, int tileCount, int effect) {
        return activity.applyTiledEffect(tileCount, effect);
    }

    public static Bitmap runPencilEffect(FilterFrameActivity activity, Bitmap bitmap) {
        return activity.applyPencilEffect(bitmap);
    }

    public static Bitmap runLineThickening(FilterFrameActivity activity, Bitmap bitmap) {
        return activity.applyLineThickening(bitmap);
    }

    public static Bitmap runTiledOverlay(FilterFrameActivity activity, int width, int height, PorterDuff.Mode mode) {
        return activity.applyTiledOverlay(width, height, mode);
    }

    public static HorizontalListView getEffectListView(FilterFrameActivity activity) {
        return activity.effectListView;
    }

    public static Bitmap runOverlayTexture(FilterFrameActivity activity, int width, int height, Bitmap bitmap) {
        return activity.applyOverlayTexture(width, height, bitmap);
    }

    public static Bitmap runResourceOverlay(FilterFrameActivity activity, int width, int height, PorterDuff.Mode mode,
            Bitmap bitmap, int resId) {
        return activity.applyResourceOverlay(width, height, mode, bitmap, resId);
    }

    public static Bitmap runAddResource(FilterFrameActivity activity, Bitmap bitmap, int width, int height, int resId) {
        return activity.applyAddResource(bitmap, width, height, resId);
    }

    public static Bitmap getOverlayBitmap(FilterFrameActivity activity) {
        return activity.overlayBitmap;
    }

    public static Bitmap setOverlayBitmap(FilterFrameActivity activity, Bitmap bitmap) {
        activity.overlayBitmap = bitmap;
        return bitmap;
    }

    public static void runResetSliders(FilterFrameActivity activity) {
        activity.resetSliders();
    }

    public static ImageView getPreviewImageView(FilterFrameActivity activity) {
        return activity.previewImage;
    }

    public static void runHideProgress(FilterFrameActivity activity) {
        activity.hideProgressIndicator();
    }

    /**
     * Toggles the window's indeterminate progress indicator; hideProgressIndicator reverses it.
     */
    public final void showProgressIndicator() {
        setProgressBarIndeterminateVisibility(true);
    }

    // Splits the source into a square grid of tiles, runs the chosen effect on each tile and reassembles them.
    public final Bitmap applyTiledEffect(int tileCount, int effect) {
        ArrayList<Bitmap> tiles = new ArrayList<>(tileCount);
        // Tile count 4 gives 2 tiles per side. A count that is not a perfect square is rounded
        // down, so 5 also gives a 2 by 2 grid.
        int tilesPerSide = (int) Math.sqrt(tileCount);
        // Integer division drops any remainder. For a 1001-pixel-high image, tiles are 500 high,
        // and the last row of the result is never drawn over.
        int tileHeight = this.imageHeight / tilesPerSide;
        int tileWidth = this.imageWidth / tilesPerSide;
        int top = 0;
        for (int row = 0; row < tilesPerSide; row++) {
            int left = 0;
            for (int column = 0; column < tilesPerSide; column++) {
                // Tiles are cut row by row, left to right, which is the order the second loop uses
                // through index.
                tiles.add(Bitmap.createBitmap(this.sourceBitmap, left, top, tileWidth, tileHeight));
                left += tileWidth;
            }
            top += tileHeight;
        }
        // Starts empty at the source's size; tiles are drawn onto it at their original offsets.
        Bitmap result = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(),
                this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        int index = 0;
        for (int row = 0; row < tilesPerSide; row++) {
            for (int column = 0; column < tilesPerSide; column++) {
                int[] pixels = BitmapPixels.toPixels(tiles.get(index));
                Bitmap tile;
                // Effect codes map to the tile helpers: 1 gray sketch, 2 contrast sketch, 3
                // monochrome sketch, 4 blended blur, 5 blur, 6 darken with smoothing, 7 darken
                // without smoothing. Any other code draws the unchanged crop.
                switch (effect) {
                    case 1:
                        tile = applyGraySketch(pixels, tileWidth, tileHeight);
                        tiles.set(index, tile);
                        break;
                    case 2:
                        tile = applyContrastSketch(pixels, tileWidth, tileHeight);
                        tiles.set(index, tile);
                        break;
                    case 3:
                        tile = applyColorSketch(pixels, tileWidth, tileHeight);
                        tiles.set(index, tile);
                        break;
                    case 4:
                        tile = applyBlendedBlur(pixels, tileWidth, tileHeight);
                        tiles.set(index, tile);
                        break;
                    case 5:
                        tile = applyBlurEffect(pixels, tileWidth, tileHeight);
                        tiles.set(index, tile);
                        break;
                    case 6:
                        tile = applyDarkenFilter(pixels, tileWidth, tileHeight, false);
                        tiles.set(index, tile);
                        break;
                    case 7:
                        tile = applyDarkenFilter(pixels, tileWidth, tileHeight, true);
                        tiles.set(index, tile);
                        break;
                    default:
                        break;
                }
                // Tile (row 1, column 0) of 500 by 400 tiles lands at x 0, y 500, the same place
                // it was cut from.
                canvas.drawBitmap(tiles.get(index), tileWidth * column, tileHeight * row, null);
                index++;
            }
        }
        // Every bitmap still in the list is recycled once the result holds their pixels.
        for (Bitmap tile : tiles) {
            tile.recycle();
        }
        return result;
    }

    /**
     * Decodes the texture at its own size, scales it to width by height, and draws it in OVERLAY
     * mode over the base bitmap. The base is drawn unscaled at the origin, so it should already be
     * width by height.
     */
    public final Bitmap applyOverlayTexture(int width, int height, Bitmap bitmap) {
        Bitmap overlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bagpackdark4);
        Bitmap overlayScaled = Bitmap.createScaledBitmap(overlayBitmap, width, height, true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(overlayScaled, 0.0f, 0.0f, paint);
        result.prepareToDraw();
        overlayBitmap.recycle();
        overlayScaled.recycle();
        return result;
    }

    /**
     * Frame stickers come from FrameActivity.selectedFrame. When that is null, the view is created
     * but never added.
     */
    public final void addStickerFromFrame() {
        this.stickerView = new StickerImageView(this, this.stickerListener);
        this.stickerResId = FrameActivity.selectedFrame;
        if (this.stickerResId != null) {
            this.stickerView.setImageResource(this.stickerResId);
            // nextInt can be negative, and view ids here are kept non-negative.
            this.stickerId = new Random().nextInt();
            int id = this.stickerId;
            if (id < 0) {
                // id - 2 * id is the negation: -5 - (-10) = 5. Integer.MIN_VALUE negates to itself
                // and stays negative.
                this.stickerId = id - (id * 2);
            }
            this.stickerView.setId(this.stickerId);
            this.stickerIds.add(this.stickerId);
            this.stickerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((StickerImageView) view).setControlItemsHidden(false);
                }
            });
            // Stickers sit in the same frame layout that captureScreen renders, so they end up in
            // the saved image.
            this.frameLayout.addView(this.stickerView);
        }
    }

    /**
     * Adds the cropped text bitmap from TextDemoActivity as a movable sticker, using the same
     * random non-negative id scheme as addStickerFromFrame.
     */
    public final void addStickerFromBitmap() {
        final StickerImageView bitmapAdd = new StickerImageView(this, this.stickerListener);
        bitmapAdd.setImageBitmap(TextDemoActivity.croppedBitmap);
        int nextInt = new Random().nextInt();
        if (nextInt < 0) {
            nextInt -= nextInt * 2;
        }
        bitmapAdd.setId(nextInt);
        this.stickerIds.add(nextInt);
        bitmapAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bitmapAdd.setControlItemsHidden(false);
            }
        });
        this.frameLayout.addView(bitmapAdd);
    }

    // Maps a slider offset (-30..30) to a scale factor around 1.
    public final float progressToScale(float progress) {
        // Examples: 0 gives 1, +10 gives 2, +30 gives 4, -15 gives 0.5 and -30 gives 0. The
        // positive side rises three times faster than the negative side falls.
        if (progress == 0.0f) {
            return 1.0f;
        }
        if (progress > 0.0f) {
            return (progress / 10.0f) + 1.0f;
        }
        double value = progress;
        return (float) ((value / 30.0d) + 1.0d);
    }

    /**
     * Converts the pixels to black and white, finds edges, optionally smooths them, and draws the
     * result in DARKEN mode onto an empty bitmap of the same size.
     */
    public final Bitmap applyDarkenFilter(int[] pixels, int width, int height, boolean skipSmoothing) {
        PixelFilter blackWhiteFilter = new BlackWhiteFilter();
        ImageFilter edgeFilter = new EdgeFilter();
        ImageFilter smoothFilter = new SmoothFilter();
        int[] edges = edgeFilter.apply(blackWhiteFilter.filter(pixels, width, height), width, height);
        // skipSmoothing true, used by tile effect 7, draws the raw edge array; false adds a
        // SmoothFilter pass.
        Bitmap effectBitmap = Bitmap.createBitmap(!skipSmoothing ? smoothFilter.apply(edges, width, height) : edges,
                width, height, Bitmap.Config.ARGB_8888);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        canvas.drawBitmap(effectBitmap, 0.0f, 0.0f, paint);
        result.prepareToDraw();
        effectBitmap.recycle();
        return result;
    }

    /**
     * Uses Catalano's FastBitmap: converts to RGB and then grayscale before PencilSketchFilter
     * runs in place; toBitmap hands back the filtered image.
     */
    public final Bitmap applyPencilEffect(Bitmap bitmap) {
        FastBitmap fastBitmap = new FastBitmap(bitmap);
        fastBitmap.toRGB();
        fastBitmap.toGrayscale();
        new PencilSketchFilter().applyInPlace(fastBitmap);
        return fastBitmap.toBitmap();
    }

    /**
     * The same FastBitmap pipeline with LineThickenFilter and no grayscale step, so colour is
     * kept.
     */
    public final Bitmap applyLineThickening(Bitmap bitmap) {
        FastBitmap fastBitmap = new FastBitmap(bitmap);
        fastBitmap.toRGB();
        new LineThickenFilter().applyInPlace(fastBitmap);
        return fastBitmap.toBitmap();
    }

    /**
     * Uses the activity's image dimensions, so the pixels must be full-image size, as
     * previewBitmap's are.
     */
    public final Bitmap applyBrightnessContrast(int[] pixels, float contrastScale, float brightnessScale) {
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter();
        brightnessContrastFilter.setBrightness(brightnessScale);
        brightnessContrastFilter.setContrast(contrastScale);
        return Bitmap.createBitmap(brightnessContrastFilter.adjust(pixels, this.imageWidth, this.imageHeight),
                this.imageWidth, this.imageHeight, Bitmap.Config.ARGB_8888);
    }

    // Color-dodges the second bitmap over the first; optionally reduces the result to pure black and white.
    public final Bitmap blendBitmaps(Bitmap bitmap, Bitmap bitmap2, boolean monochrome) {
        // The first bitmap's mutable copy is both the dodge base and the output; the second is
        // copied only to read its pixels.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap copy2 = bitmap2.copy(Bitmap.Config.ARGB_8888, false);
        IntBuffer baseBuffer = IntBuffer.allocate(copy.getWidth() * copy.getHeight());
        copy.copyPixelsToBuffer(baseBuffer);
        baseBuffer.rewind();
        IntBuffer blendBuffer = IntBuffer.allocate(copy2.getWidth() * copy2.getHeight());
        copy2.copyPixelsToBuffer(blendBuffer);
        blendBuffer.rewind();
        IntBuffer resultBuffer = IntBuffer.allocate(copy.getWidth() * copy.getHeight());
        resultBuffer.rewind();
        // The loop runs once per pixel of the first bitmap, so the second bitmap must have at
        // least that many pixels or blendBuffer.get underflows.
        while (resultBuffer.position() < resultBuffer.limit()) {
            int blendColor = blendBuffer.get();
            int baseColor = baseBuffer.get();
            int red = Color.red(blendColor);
            int green = Color.green(blendColor);
            int blue = Color.blue(blendColor);
            // Channels are paired by position; the second bitmap's channel is the dodge top and
            // the first's is the base. Alpha is forced to 255.
            int color = Color.argb(255, blendColorChannel(red, Color.red(baseColor)),
                    blendColorChannel(green, Color.green(baseColor)), blendColorChannel(blue, Color.blue(baseColor)));
            if (monochrome) {
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                hsv[1] = 0.0f;
                // Monochrome keeps only very bright results: a value of 0.96 becomes white, and
                // 0.95 or below becomes black.
                if (hsv[2] <= 0.95f) {
                    hsv[2] = 0.0f;
                } else {
                    hsv[2] = 1.0f;
                }
                color = Color.HSVToColor(hsv);
            }
            resultBuffer.put(color);
        }
        resultBuffer.rewind();
        copy.copyPixelsFromBuffer(resultBuffer);
        // Only the read-only copy is recycled; the first copy carries the result back to the
        // caller.
        copy2.recycle();
        return copy;
    }

    /**
     * Recomputes brightness and contrast from previewBitmap on a new thread, so sliding never
     * stacks adjustments on earlier ones.
     */
    public final void applyAdjustments() {
        if (this.previewBitmap != null) {
            new Thread(new Runnable() {
                // The result before this run may still be shown, so it is recycled on the UI
                // thread only after the new one has replaced it.
                private Bitmap previous;

                @Override
                public void run() {
                    previous = FilterFrameActivity.getAdjustedBitmap(FilterFrameActivity.this);
                    FilterFrameActivity.setProcessing(FilterFrameActivity.this, true);
                    // Brightness at +10 gives scale 2 and contrast at -15 gives 0.5; these are
                    // passed to BrightnessContrastFilter.
                    float brightnessScale = FilterFrameActivity.runProgressToScale(FilterFrameActivity.this,
                            FilterFrameActivity.getBrightness(FilterFrameActivity.this));
                    int[] pixels = BitmapPixels.toPixels(FilterFrameActivity.getPreviewBitmap(FilterFrameActivity.this));
                    FilterFrameActivity.setAdjustedBitmap(FilterFrameActivity.this,
                            FilterFrameActivity.runBrightnessContrast(FilterFrameActivity.this, pixels,
                                    FilterFrameActivity.runProgressToScale(FilterFrameActivity.this,
                                            FilterFrameActivity.getContrast(FilterFrameActivity.this)),
                                    brightnessScale));
                    // The worker thread cannot touch views, so the new bitmap is posted to the
                    // preview's UI thread.
                    FilterFrameActivity.getPreviewImageView(FilterFrameActivity.this).post(new UpdateImageViewRunnable());
                }

                public class UpdateImageViewRunnable implements Runnable {
                    @Override
                    public void run() {
                        FilterFrameActivity.getPreviewImageView(FilterFrameActivity.this)
                                .setImageBitmap(FilterFrameActivity.getAdjustedBitmap(FilterFrameActivity.this));
                        if (previous != null) {
                            previous.recycle();
                        }
                    }
                }
            }).start();
        } else {
            // No effect has produced a preview yet, so there is nothing to adjust.
            Toast.makeText(getApplicationContext(), R.string.select_img, Toast.LENGTH_SHORT).show();
        }
    }

    // Crops to the bounding box of non-transparent pixels; returns null when every pixel is transparent.
    public Bitmap cropToContent(Bitmap bitmap) {
        // left and top start past the far edges and right and bottom at -1, so the first visible
        // pixel sets all four bounds.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Top byte of the ARGB int; any alpha above 0 counts as content.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // The bounds only cross when no pixel had alpha, which gives the null result.
        if (right < left || bottom < top) {
            return null;
        }
        // Bounds are inclusive: left 3 and right 7 give a width of 5.
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    /**
     * ADD sums each channel and caps it at 255, so a base of 200 with a texture of 100 gives 255.
     * The texture can only lighten.
     */
    public final Bitmap applyAddResource(Bitmap bitmap, int width, int height, int resId) {
        Bitmap paper = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), resId);
        Bitmap overlayScaled = Bitmap.createScaledBitmap(overlay, width, height, true);
        Canvas canvas = new Canvas(paper);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        canvas.drawBitmap(overlayScaled, 0.0f, 0.0f, paint);
        paper.prepareToDraw();
        overlay.recycle();
        overlayScaled.recycle();
        return paper;
    }

    /**
     * Starts loading the first interstitial ad. Its listener callbacks are empty, so showFirstAd
     * checks the loaded state itself before showing.
     */
    public void loadFirstInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));
        this.firstInterstitialAd = interstitialAd;
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Smooths the pixels, blurs their edges at radius 6, colorizes the smoothed pixels, and
     * color-dodges the colour layer over the blurred edges.
     */
    public final Bitmap applyBlendedBlur(int[] pixels, int width, int height) {
        ImageFilter smoothFilter = new SmoothFilter();
        int[] smooth = smoothFilter.apply(pixels, width, height);
        int[] edges = new EdgeFilter().apply(smoothFilter.apply(pixels, width, height), width, height);
        int[] colors = new ColorFilter().colorize(smooth, width, height);
        Bitmap blurBitmap = applyStackBlur(Bitmap.createBitmap(edges, width, height, Bitmap.Config.ARGB_8888), 6);
        Bitmap colorBitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blendedBitmap = blendBitmaps(blurBitmap, colorBitmap, false);
        blurBitmap.recycle();
        colorBitmap.recycle();
        return blendedBitmap;
    }

    /**
     * Same as loadFirstInterstitialAd, for the ad shown after opening the sticker picker.
     */
    public void loadSecondInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital2));
        this.secondInterstitialAd = interstitialAd;
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    public final void hideProgressIndicator() {
        setProgressBarIndeterminateVisibility(false);
    }

    // Color-dodge of a single channel.
    public final int blendColorChannel(int top, int bottom) {
        // top is shifted left 8, so it is multiplied by 256. With base 155, top 50 gives 12800 /
        // 100 = 128, and top 100 gives 256, capped to 255. A base of 255 returns 255.
        float base = bottom;
        return (int) (base != 255.0f ? Math.min(255.0f, (top << 8) / (255.0f - base)) : base);
    }

    /**
     * Like applyBlendedBlur, but with no smoothing and a radius-2 blur, so the edges stay sharper.
     */
    public final Bitmap applyBlurEffect(int[] pixels, int width, int height) {
        int[] edges = new EdgeFilter().apply(pixels, width, height);
        int[] colors = new ColorFilter().colorize(pixels, width, height);
        Bitmap blurBitmap = applyStackBlur(Bitmap.createBitmap(edges, width, height, Bitmap.Config.ARGB_8888), 2);
        Bitmap colorBitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blendedBitmap = blendBitmaps(blurBitmap, colorBitmap, false);
        blurBitmap.recycle();
        colorBitmap.recycle();
        return blendedBitmap;
    }

    /**
     * Order matters: controls are hidden before the capture so sticker handles do not appear in
     * the saved image. The file is written synchronously, and ShareActivity is started only
     * once it has been written.
     */
    public final void saveAndShare() {
        hideAllStickerControls();
        Bitmap frame = captureScreen();
        // The capture is also kept in the static finalBitmap.
        finalBitmap = frame;
        if (saveBitmapToFile(finalBitmap)) {
            startActivity(new Intent(this, ShareActivity.class));
        }
        // The ad is offered whether or not the save succeeded.
        showFirstAd();
    }

    // Stack blur over the RGB channels of a copy of the bitmap; alpha is kept.
    public Bitmap applyStackBlur(Bitmap bitmap, int radius) {
        // The copy is made before the radius check, so an input radius below 1 still allocates a
        // copy and then returns null.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // Radius 2 gives a window of 5 pixels, weighted 1, 2, 3, 2, 1.
        int diameter = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        // divSquare = (radius + 1)^2, which equals the weight total: 1+2+3+2+1 = 9 for radius 2.
        // The table spans 256 times that, so every weighted sum up to 255 times 9 = 2295 divides
        // by lookup.
        int divSum = (diameter + 1) >> 1;
        int divSquare = divSum * divSum;
        int tableSize = divSquare * 256;
        int[] divTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSquare;
        }
        // Ring buffer holding the RGB of the pixels in the current window; stackPointer marks its
        // centre.
        int[][] stack = new int[diameter][3];
        int weightBase = radius + 1;
        int index = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Pre-fills the window for the row's first pixel. Indices left of 0 clamp to the edge
            // pixel, so the edge counts several times.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + index];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = weightBase - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // The out sums cover the centre and the left half, and the in sums cover the right
                // half. Each step subtracts one and adds the other to slide the triangle weights
                // by one pixel.
                if (k > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Weighted sum divided by the weight total, via the table.
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                int newRedSum = redSum - redOutSum;
                int newGreenSum = greenSum - greenOutSum;
                int newBlueSum = blueSum - blueOutSum;
                // The oldest entry in the ring is overwritten with the pixel that enters on the
                // right.
                int[] outEntry = stack[(stackPointer - radius + diameter) % diameter];
                this.stackEntry = outEntry;
                int newRedOut = redOutSum - outEntry[0];
                int newGreenOut = greenOutSum - outEntry[1];
                int newBlueOut = blueOutSum - outEntry[2];
                // Right-edge indices are the same for every row, so they are computed on the first
                // row only. Near the end they clamp to the last column.
                if (y == 0) {
                    offsets[x] = Math.min(x + radius + 1, widthMax);
                }
                int nextPixel = pixels[offsets[x] + rowOffset];
                this.stackPixel = nextPixel;
                int[] entry = this.stackEntry;
                entry[0] = (nextPixel & 0xff0000) >> 16;
                entry[1] = (nextPixel & 0xff00) >> 8;
                entry[2] = nextPixel & 0xff;
                int newRedIn = redInSum + entry[0];
                int newGreenIn = greenInSum + entry[1];
                int newBlueIn = blueInSum + entry[2];
                redSum = newRedSum + newRedIn;
                greenSum = newGreenSum + newGreenIn;
                blueSum = newBlueSum + newBlueIn;
                stackPointer++;
                stackPointer %= diameter;
                int[] inEntry = stack[stackPointer % diameter];
                this.stackEntry = inEntry;
                redOutSum = newRedOut + inEntry[0];
                greenOutSum = newGreenOut + inEntry[1];
                blueOutSum = newBlueOut + inEntry[2];
                redInSum = newRedIn - inEntry[0];
                greenInSum = newGreenIn - inEntry[1];
                blueInSum = newBlueIn - inEntry[2];
                index++;
            }
            rowOffset += width;
        }
        // The vertical pass reads the horizontal results from the channel arrays and writes into
        // pixels.
        for (int x = 0; x < width; x++) {
            int k = -radius;
            // yOffset starts at -radius rows and is clamped to row 0 when read, so the top row is
            // repeated like the left edge was.
            int yOffset = k * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (; k <= radius; k++) {
                int position = Math.max(0, yOffset) + x;
                int[] entry = stack[k + radius];
                this.stackEntry = entry;
                entry[0] = reds[position];
                entry[1] = greens[position];
                entry[2] = blues[position];
                int weight = weightBase - Math.abs(k);
                redSum += reds[position] * weight;
                greenSum += greens[position] * weight;
                blueSum += blues[position] * weight;
                if (k > 0) {
                    int[] current = this.stackEntry;
                    redInSum += current[0];
                    greenInSum += current[1];
                    blueInSum += current[2];
                } else {
                    int[] current = this.stackEntry;
                    redOutSum += current[0];
                    greenOutSum += current[1];
                    blueOutSum += current[2];
                }
                // Stops advancing at the last row, so short images repeat their bottom row.
                if (k < heightMax) {
                    yOffset += width;
                }
            }
            int stackPointer = radius;
            int position = x;
            for (int y = 0; y < height; y++) {
                // Clears only the RGB bits, so each pixel keeps its original alpha.
                pixels[position] = pixels[position] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8
                        | divTable[blueSum];
                int newRedSum = redSum - redOutSum;
                int newGreenSum = greenSum - greenOutSum;
                int newBlueSum = blueSum - blueOutSum;
                int[] outEntry = stack[(stackPointer - radius + diameter) % diameter];
                this.stackEntry = outEntry;
                int newRedOut = redOutSum - outEntry[0];
                int newGreenOut = greenOutSum - outEntry[1];
                int newBlueOut = blueOutSum - outEntry[2];
                if (x == 0) {
                    // Row indices are stored pre-multiplied by width and clamped to the last row;
                    // they are filled while processing column 0 and reused for the other columns.
                    offsets[y] = Math.min(y + weightBase, heightMax) * width;
                }
                int nextPosition = offsets[y] + x;
                int[] entry = this.stackEntry;
                entry[0] = reds[nextPosition];
                entry[1] = greens[nextPosition];
                entry[2] = blues[nextPosition];
                int newRedIn = redInSum + entry[0];
                int newGreenIn = greenInSum + entry[1];
                int newBlueIn = blueInSum + entry[2];
                redSum = newRedSum + newRedIn;
                greenSum = newGreenSum + newGreenIn;
                blueSum = newBlueSum + newBlueIn;
                stackPointer++;
                stackPointer %= diameter;
                int[] inEntry = stack[stackPointer];
                this.stackEntry = inEntry;
                redOutSum = newRedOut + inEntry[0];
                greenOutSum = newGreenOut + inEntry[1];
                blueOutSum = newBlueOut + inEntry[2];
                redInSum = newRedIn - inEntry[0];
                greenInSum = newGreenIn - inEntry[1];
                blueInSum = newBlueIn - inEntry[2];
                position += width;
            }
        }
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Builds the effect strip. Each FilterItem id matches a case in ApplyFilterRunnable, and each
     * thumbnail runs that effect's pipeline at 249 by 250.
     */
    public final List<FilterItem> buildFilterItems() {
        List<FilterItem> list = new ArrayList<>();
        // Thumbnails are scaled fresh for several steps because some ImageEffects results are
        // recycled right after use.
        Bitmap thumbnail = Bitmap.createScaledBitmap(this.sourceBitmap, 249, 250, true);
        // Id 100 has no case in ApplyFilterRunnable and starts selected.
        FilterItem noFilterItem = new FilterItem(100, R.string.nosketch);
        noFilterItem.setThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.no_filter));
        noFilterItem.setSelected(true);
        list.add(noFilterItem);
        FilterItem lightItem = new FilterItem(2, R.string.light);
        Bitmap lightBitmap = ImageEffects.applyEffect(thumbnail, 12);
        lightItem.setThumbnail(ImageEffects.applyEffect(lightBitmap, 17));
        list.add(lightItem);
        lightBitmap.recycle();
        Bitmap thumbnail2 = Bitmap.createScaledBitmap(this.sourceBitmap, 249, 250, true);
        FilterItem pixels1Item = new FilterItem(3, R.string.pixels1);
        Bitmap pixels1Bitmap = ImageEffects.applyPixelEffect(thumbnail2, 6, 2);
        pixels1Item.setThumbnail(ImageEffects.applyEffect(pixels1Bitmap, 17));
        list.add(pixels1Item);
        pixels1Bitmap.recycle();
        Bitmap thumbnail3 = Bitmap.createScaledBitmap(this.sourceBitmap, 249, 250, true);
        FilterItem pixels2Item = new FilterItem(40, R.string.pixels2);
        Bitmap pixels2Bitmap = ImageEffects.applyPixelEffect(thumbnail3, 6, 6);
        pixels2Item.setThumbnail(ImageEffects.applyEffect(pixels2Bitmap, 17));
        list.add(pixels2Item);
        pixels2Bitmap.recycle();
        Bitmap thumbnail4 = Bitmap.createScaledBitmap(this.sourceBitmap, 249, 250, true);
        FilterItem pixels3Item = new FilterItem(4, R.string.pixels3);
        Bitmap pixels3Bitmap = ImageEffects.applyPixelEffect(thumbnail4, 6, 4);
        pixels3Item.setThumbnail(ImageEffects.applyEffect(pixels3Bitmap, 17));
        list.add(pixels3Item);
        // The chrome, bwsketch and bwcolor thumbnails are built from pixels3Bitmap with fixed 249
        // by 250 dimensions, so they depend on that bitmap keeping the thumbnail size.
        FilterItem chromeItem = new FilterItem(6, R.string.chrome);
        chromeItem.setThumbnail(Bitmap.createBitmap(new ChromeFilter().filter(BitmapPixels.toPixels(pixels3Bitmap), 249, 250),
                249, 250, Bitmap.Config.ARGB_8888));
        list.add(chromeItem);
        FilterItem bwSketchItem = new FilterItem(7, R.string.bwsketch);
        int[] sketchPixels = new SketchFilter().sketch(BitmapPixels.toPixels(pixels3Bitmap), 249, 250);
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter();
        // The item is added before its thumbnail is set. Both refer to the same object, so the
        // list shows the final thumbnail.
        list.add(bwSketchItem);
        brightnessContrastFilter.setBrightness(30.0f);
        bwSketchItem.setThumbnail(Bitmap.createBitmap(brightnessContrastFilter.adjust(sketchPixels, 249, 250), 249, 250,
                Bitmap.Config.ARGB_8888));
        FilterItem bwColorItem = new FilterItem(8, R.string.bwcolor);
        bwColorItem.setThumbnail(Bitmap.createBitmap(new BlackWhiteFilter().filter(BitmapPixels.toPixels(pixels3Bitmap), 249, 250),
                249, 250, Bitmap.Config.ARGB_8888));
        list.add(bwColorItem);
        // One shared thumbnail feeds the remaining items and is recycled only after the last of
        // them is built.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, 249, 250, true);
        FilterItem blocksItem = new FilterItem(9, R.string.blocks);
        blocksItem.setThumbnail(ImageEffects.applyEffect(createScaledBitmap, 9));
        list.add(blocksItem);
        FilterItem thickItem = new FilterItem(301, R.string.thik);
        thickItem.setThumbnail(applyLineThickening(createScaledBitmap));
        list.add(thickItem);
        FilterItem simpleItem = new FilterItem(302, R.string.simple);
        simpleItem.setThumbnail(applySketchOverlay(249, 250, PorterDuff.Mode.ADD, createScaledBitmap));
        list.add(simpleItem);
        FilterItem sketchItem = new FilterItem(303, R.string.sketch);
        sketchItem.setThumbnail(applySketchOverlay(249, 250, PorterDuff.Mode.OVERLAY, createScaledBitmap));
        list.add(sketchItem);
        FilterItem overlayItem = new FilterItem(304, R.string.overlay);
        overlayItem.setThumbnail(applyOverlayTexture(249, 250, createScaledBitmap));
        list.add(overlayItem);
        FilterItem redItem = new FilterItem(305, R.string.red);
        list.add(redItem);
        redItem.setThumbnail(applyResourceOverlay(249, 250, PorterDuff.Mode.OVERLAY, createScaledBitmap, R.drawable.crayonred));
        FilterItem blueItem = new FilterItem(306, R.string.blue);
        list.add(blueItem);
        blueItem.setThumbnail(applyResourceOverlay(249, 250, PorterDuff.Mode.OVERLAY, createScaledBitmap, R.drawable.crayonblue));
        FilterItem watercolorItem = new FilterItem(307, R.string.watercolor1);
        watercolorItem.setThumbnail(applyAddResource(createScaledBitmap, 249, 250, R.drawable.watercolor));
        list.add(watercolorItem);
        createScaledBitmap.recycle();
        return list;
    }

    public final Bitmap captureScreen() {
        cacheBitmap = null;
        // The frame layout's drawing cache renders the photo together with every sticker added to
        // it.
        this.frameLayout.setDrawingCacheEnabled(true);
        this.frameLayout.buildDrawingCache();
        cacheBitmap = this.frameLayout.getDrawingCache();
        // cropToContent can return null for an all-transparent capture; then compress throws
        // inside saveBitmapToFile and the save reports false.
        cacheBitmap = cropToContent(cacheBitmap);
        return cacheBitmap;
    }

    /**
     * Same as applyGraySketch, except the dodge result is reduced to black and white.
     */
    public final Bitmap applyColorSketch(int[] pixels, int width, int height) {
        ImageFilter smoothFilter = new SmoothFilter();
        int[] smoothed = smoothFilter.apply(pixels, width, height);
        Bitmap edgeBitmap = applyStackBlur(Bitmap.createBitmap(new EdgeFilter().apply(smoothFilter.apply(pixels, width, height),
                width, height), width, height, Bitmap.Config.ARGB_8888), 8);
        Bitmap smoothBitmap = Bitmap.createBitmap(smoothed, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blendedBitmap = blendBitmaps(edgeBitmap, smoothBitmap, true);
        edgeBitmap.recycle();
        smoothBitmap.recycle();
        return blendedBitmap;
    }

    public final void setupSliders() {
        findViewById(R.id.btnCancel).setOnClickListener(new CancelClickListener());
        findViewById(R.id.btnSubmit).setOnClickListener(new SubmitClickListener());
        findViewById(R.id.extraControls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.contrastText.setText("0");
        // Progress 30 is the neutral midpoint; the listener subtracts 30 to get an offset of 0.
        this.contrastSeekBar.setProgress(30);
        this.contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FilterFrameActivity.setContrast(FilterFrameActivity.this, progress - 30);
                // An offset of 30, which is progress 60, is shown as Max instead of a number.
                if (FilterFrameActivity.getContrast(FilterFrameActivity.this) == 30) {
                    FilterFrameActivity.this.contrastText.setText("Max");
                } else {
                    FilterFrameActivity.this.contrastText.setText(
                            String.valueOf(FilterFrameActivity.getContrast(FilterFrameActivity.this)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Adjustments are applied only when the finger lifts, not on every progress step.
                FilterFrameActivity.runApplyAdjustments(FilterFrameActivity.this);
            }
        });
        this.brightnessText.setText("0");
        this.brightnessSeekBar.setProgress(30);
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                FilterFrameActivity.setBrightness(FilterFrameActivity.this, progress - 30);
                if (FilterFrameActivity.getBrightness(FilterFrameActivity.this) == 30) {
                    FilterFrameActivity.this.brightnessText.setText("Max");
                } else {
                    FilterFrameActivity.this.brightnessText.setText(
                            String.valueOf(FilterFrameActivity.getBrightness(FilterFrameActivity.this)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                FilterFrameActivity.runApplyAdjustments(FilterFrameActivity.this);
            }
        });
        // Resets both the sliders and the stored offsets, then reapplies them so the preview goes
        // back to the plain effect result.
        findViewById(R.id.btnResetVals).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterFrameActivity.this.brightnessText.setText("0");
                FilterFrameActivity.this.brightnessSeekBar.setProgress(30);
                FilterFrameActivity.this.contrastText.setText("0");
                FilterFrameActivity.this.contrastSeekBar.setProgress(30);
                FilterFrameActivity.setContrast(FilterFrameActivity.this, 0);
                FilterFrameActivity.setBrightness(FilterFrameActivity.this, 0);
                FilterFrameActivity.runApplyAdjustments(FilterFrameActivity.this);
            }
        });
    }

    public final void setupSaveButton() {
        findViewById(R.id.save).setOnClickListener(new SaveClickListener());
    }

    /**
     * Smooths the pixels, blurs the edges of a second smoothing at radius 8, and color-dodges the
     * smoothed colours over them.
     */
    public final Bitmap applyGraySketch(int[] pixels, int width, int height) {
        ImageFilter smoothFilter = new SmoothFilter();
        int[] smoothed = smoothFilter.apply(pixels, width, height);
        Bitmap edgeBitmap = applyStackBlur(Bitmap.createBitmap(new EdgeFilter().apply(smoothFilter.apply(pixels, width, height),
                width, height), width, height, Bitmap.Config.ARGB_8888), 8);
        Bitmap smoothBitmap = Bitmap.createBitmap(smoothed, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blendBitmap = blendBitmaps(edgeBitmap, smoothBitmap, false);
        edgeBitmap.recycle();
        smoothBitmap.recycle();
        return blendBitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // TextDemoActivity results need RESULT_OK, but the frame request (101) does not check the
        // result code; addStickerFromFrame covers the no-selection case.
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled text editor adds nothing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_TEXT) {
            addStickerFromBitmap();
        }
        if (requestCode == 101) {
            addStickerFromFrame();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_m);
        // Both ads start loading first so they may be ready by the time a save or sticker pick
        // offers them.
        loadFirstInterstitialAd();
        loadSecondInterstitialAd();
        // The source comes from a static field on CropActivity, so that activity must have filled
        // it before this one starts.
        this.sourceBitmap = CropActivity.croppedBitmap;
        this.imageHeight = this.sourceBitmap.getHeight();
        this.imageWidth = this.sourceBitmap.getWidth();
        this.contrastSeekBar = findViewById(R.id.seekContrast);
        this.contrastText = findViewById(R.id.txtContrastVal);
        this.brightnessSeekBar = findViewById(R.id.seekBright);
        this.brightnessText = findViewById(R.id.txtBrigVal);
        this.frameLayout = findViewById(R.id.fl1);
        this.frameLayout.setOnClickListener(new FrameClickListener());
        this.previewImage = findViewById(R.id.imgTest2);
        this.previewImage.setImageBitmap(this.sourceBitmap);
        setupSliders();
        setupSaveButton();
        this.effectButton = findViewById(R.id.effect);
        this.effectButton.setOnClickListener(new EffectClickListener());
        this.backButton = findViewById(R.id.Iv_back_imglist);
        this.backButton.setOnClickListener(new BackClickListener());
        this.textButton = findViewById(R.id.text);
        this.textButton.setOnClickListener(new TextClickListener());
        this.stickerButton = findViewById(R.id.sticker);
        this.stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterFrameActivity.this.startActivityForResult(new Intent(FilterFrameActivity.this, FrameActivity.class), 101);
                FilterFrameActivity.runShowSecondAd(FilterFrameActivity.this);
            }
        });
        this.showLayoutButton = findViewById(R.id.showlayout);
        this.showLayoutButton.setOnClickListener(new ToggleLayoutClickListener());
        this.effectListView = findViewById(R.id.listViewImgEffects);
        // All thumbnails are computed synchronously on the UI thread before the list appears.
        List<FilterItem> items = buildFilterItems();
        FilterAdapter filterAdapter = new FilterAdapter(items, getApplicationContext());
        this.effectListView.setAdapter(filterAdapter);
        // The listener shares the same list and adapter, so the selection flags it sets are drawn
        // on the next refresh.
        this.effectListView.setOnItemClickListener(new FilterItemClickListener(this, items, filterAdapter));
    }

    /**
     * Contrast 1.3 is applied only to the colour layer. The edge layer comes from the unadjusted
     * pixels.
     */
    public final Bitmap applyContrastSketch(int[] pixels, int width, int height) {
        BrightnessContrastFilter brightnessContrastFilter = new BrightnessContrastFilter();
        brightnessContrastFilter.setContrast(1.3f);
        int[] adjusted = brightnessContrastFilter.adjust(pixels, width, height);
        ImageFilter smoothFilter = new SmoothFilter();
        int[] smoothed = smoothFilter.apply(adjusted, width, height);
        Bitmap edgeBitmap = applyStackBlur(Bitmap.createBitmap(new EdgeFilter().apply(smoothFilter.apply(pixels, width, height),
                width, height), width, height, Bitmap.Config.ARGB_8888), 8);
        Bitmap smoothBitmap = Bitmap.createBitmap(smoothed, width, height, Bitmap.Config.ARGB_8888);
        Bitmap blendedBitmap = blendBitmaps(edgeBitmap, smoothBitmap, false);
        edgeBitmap.recycle();
        smoothBitmap.recycle();
        return blendedBitmap;
    }

    /**
     * Converts the base to RGB with FastBitmap, draws it at the origin, and blends the scaled
     * texture over it with the given mode.
     */
    public final Bitmap applyResourceOverlay(int width, int height, PorterDuff.Mode mode, Bitmap bitmap, int resId) {
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), resId);
        Bitmap overlayScaled = Bitmap.createScaledBitmap(overlay, width, height, true);
        FastBitmap fastBitmap = new FastBitmap(bitmap);
        fastBitmap.toRGB();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(fastBitmap.toBitmap(), 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(overlayScaled, 0.0f, 0.0f, paint);
        resultBitmap.prepareToDraw();
        fastBitmap.recycle();
        overlay.recycle();
        overlayScaled.recycle();
        return resultBitmap;
    }

    /**
     * Builds a 2 by 2 tiled contrast sketch of the whole source and blends the yetanother2 texture
     * over it. width and height are the image dimensions.
     */
    public final Bitmap applyTiledOverlay(int width, int height, PorterDuff.Mode mode) {
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), R.drawable.yetanother2);
        Bitmap overlayScaled = Bitmap.createScaledBitmap(overlay, width, height, true);
        // overlayBitmap is borrowed as scratch space and nulled after recycling, so
        // ApplyFilterRunnable's later null checks still work.
        this.overlayBitmap = applyTiledEffect(4, 2);
        Bitmap textured = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textured);
        canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(overlayScaled, 0.0f, 0.0f, paint);
        textured.prepareToDraw();
        this.overlayBitmap.recycle();
        this.overlayBitmap = null;
        overlay.recycle();
        overlayScaled.recycle();
        return textured;
    }

    /**
     * Thumbnail version of applyTiledOverlay: one contrast sketch without tiling. width and height
     * must equal the bitmap's own size, because they describe its pixel array.
     */
    public final Bitmap applySketchOverlay(int width, int height, PorterDuff.Mode mode, Bitmap bitmap) {
        Bitmap overlay = BitmapFactory.decodeResource(getResources(), R.drawable.yetanother2);
        Bitmap overlayScaled = Bitmap.createScaledBitmap(overlay, width, height, true);
        this.overlayBitmap = applyContrastSketch(BitmapPixels.toPixels(bitmap), width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(overlayScaled, 0.0f, 0.0f, paint);
        result.prepareToDraw();
        this.overlayBitmap.recycle();
        this.overlayBitmap = null;
        overlay.recycle();
        overlayScaled.recycle();
        return result;
    }

    /**
     * Clears the previous effect's bitmaps before a new one runs; the source bitmap is never
     * recycled through these references.
     */
    public final void recycleBitmaps() {
        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        if (!(this.backupBitmap == null || this.backupBitmap.isRecycled() || this.backupBitmap == this.sourceBitmap)) {
            this.backupBitmap.recycle();
            this.backupBitmap = null;
        }
        if (this.previewBitmap != null && this.previewBitmap != this.sourceBitmap) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }
    }

    /**
     * Ids whose view no longer exists come back as null and fail the instanceof check, so they are
     * skipped.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < this.stickerIds.size(); i++) {
            View stickerView = this.frameLayout.findViewById(this.stickerIds.get(i));
            if (stickerView instanceof StickerImageView) {
                ((StickerImageView) stickerView).setControlItemsHidden(true);
            }
        }
    }

    public final void hideAllStickerControls() {
        for (int i = 0; i < this.stickerIds.size(); i++) {
            View stickerView = this.frameLayout.findViewById(this.stickerIds.get(i));
            if (stickerView instanceof StickerImageView) {
                ((StickerImageView) stickerView).setControlItemsHidden(true);
            }
        }
    }

    public final void resetSliders() {
        // Slider views may only be changed on the UI thread. Moving a bar back to 30 triggers its
        // listener, which sets the stored offset to 0.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FilterFrameActivity.this.brightnessText.setText("0");
                FilterFrameActivity.this.brightnessSeekBar.setProgress(30);
                FilterFrameActivity.this.contrastText.setText("0");
                FilterFrameActivity.this.contrastSeekBar.setProgress(30);
            }
        });
    }

    public final boolean saveBitmapToFile(Bitmap bitmap) {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Saves into a fixed folder under external storage; a failed mkdirs shows up later when
        // the stream cannot open.
        File folder = new File(externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME);
        folder.mkdirs();
        // The name is a timestamp to the second, so two saves within the same second write to the
        // same file and the second overwrites the first.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(folder, fileName);
        // savedFile is set before writing, so it names the target even when the write fails.
        savedFile = file;
        file.renameTo(file);
        String filePath = externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.FOLDER_NAME + "/" + fileName;
        try {
            // The stream is closed even when compressing or flushing throws.
            try (OutputStream fileOutputStream = new FileOutputStream(savedFile)) {
                // compress reports a failed write by returning false rather than by throwing.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    throw new IOException("JPEG not written");
                }
                fileOutputStream.flush();
            }
            // Asks the media scanner to index the new JPEG so gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
            Toast.makeText(getApplicationContext(), "Image Saved", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception e) {
            // Failures are only printed and no toast is shown; false keeps the share screen shut.
            e.printStackTrace();
            return false;
        }
    }

    public final void showFirstAd() {
        // Shows the first ad only if it loaded and has not been invalidated; otherwise saving
        // continues without an ad.
        if (this.firstInterstitialAd != null && this.firstInterstitialAd.isAdLoaded() && !this.firstInterstitialAd.isAdInvalidated()) {
            this.firstInterstitialAd.show();
        }
    }

    public final void showSecondAd() {
        if (this.secondInterstitialAd != null && this.secondInterstitialAd.isAdLoaded() && !this.secondInterstitialAd.isAdInvalidated()) {
            this.secondInterstitialAd.show();
        }
    }

    /**
     * The Submit button reapplies the current slider values.
     */
    public class SubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FilterFrameActivity.runApplyAdjustments(FilterFrameActivity.this);
        }
    }

    public class CancelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            ViewGroup viewGroup = FilterFrameActivity.this.findViewById(R.id.extra);
            viewGroup.startAnimation(AnimationUtils.loadAnimation(FilterFrameActivity.this, R.anim.bottom_down));
            // Invisible rather than gone, so the panel keeps its space in the layout.
            viewGroup.setVisibility(View.INVISIBLE);
        }
    }

    public class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Sticker handles are hidden before the dialog opens.
            FilterFrameActivity.runHideStickerControls(FilterFrameActivity.this);
            FilterFrameActivity.setProgressDialog(FilterFrameActivity.this,
                    ProgressDialog.show(FilterFrameActivity.this, "Please Wait", "Image is saving"));
            // The no-argument Handler uses the current thread's looper, so the save runs on the UI
            // thread 100 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FilterFrameActivity.getPreviewBitmap(FilterFrameActivity.this) == null) {
                        Toast.makeText(FilterFrameActivity.this.getApplicationContext(), R.string.modify_first, Toast.LENGTH_SHORT).show();
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || FilterFrameActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        FilterFrameActivity.runSaveAndShare(FilterFrameActivity.this);
                    } else if (FilterFrameActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission is requested with code 3, and the user must tap save again
                        // after granting it.
                        FilterFrameActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                    }
                    // The dialog is dismissed in every branch, including the refusal and
                    // permission paths.
                    FilterFrameActivity.getProgressDialog(FilterFrameActivity.this).dismiss();
                }
            }, 100L);
        }
    }

    /**
     * The extra panel toggles with a slide animation, and the effect list is hidden either way.
     */
    public class ToggleLayoutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FilterFrameActivity.this.effectListView.setVisibility(View.INVISIBLE);
            ViewGroup viewGroup = FilterFrameActivity.this.findViewById(R.id.extra);
            if (viewGroup.getVisibility() == View.VISIBLE) {
                viewGroup.startAnimation(AnimationUtils.loadAnimation(FilterFrameActivity.this, R.anim.bottom_down));
                viewGroup.setVisibility(View.INVISIBLE);
                return;
            }
            viewGroup.startAnimation(AnimationUtils.loadAnimation(FilterFrameActivity.this, R.anim.bottom_up));
            viewGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the sticker handles and the effect strip, then opens the text editor; its result comes
     * back through onActivityResult.
     */
    public class TextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FilterFrameActivity.runHideStickerControls(FilterFrameActivity.this);
            FilterFrameActivity.this.effectListView.setVisibility(View.INVISIBLE);
            FilterFrameActivity.this.startActivityForResult(new Intent(FilterFrameActivity.this, TextDemoActivity.class),
                    FilterFrameActivity.REQUEST_CODE_TEXT);
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FilterFrameActivity.this.finish();
        }
    }

    public class EffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The extra panel is set to GONE, so it gives up its space to the effect list.
            FilterFrameActivity.this.effectListView.setVisibility(View.VISIBLE);
            FilterFrameActivity.this.findViewById(R.id.extra).setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the frame closes the controls on every sticker.
     */
    public class FrameClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FilterFrameActivity.runHideStickerControls(FilterFrameActivity.this);
            FilterFrameActivity.runHideAllStickerControls(FilterFrameActivity.this);
        }
    }
}
