/*
 * Pins the numbers behind the effects: BrightnessContrastFilter on single pixels, the
 * slider-to-scale mapping, EdgeFilter on a hard black and white boundary, the square size of the
 * pixel and block effects, and per-channel contrast stretching. It also checks that the effect
 * methods return new bitmaps and leave their source as it was. The helpers build one-pixel inputs
 * and gradients in which neighbouring pixels differ, so any merging into squares is visible.
 */
package com.calsaro.pencilsketch.sketch.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BrightnessContrastFilter;
import unnamed.EdgeFilter;
import unnamed.ImageEffects;

@RunWith(RobolectricTestRunner.class)
public class EffectRulesTest {
    /**
     * Wraps one colour in a 1 x 1 array so each expected channel value can be checked exactly.
     */
    private static int adjust(float brightness, float contrast, int color) {
        BrightnessContrastFilter filter = new BrightnessContrastFilter();
        filter.setBrightness(brightness);
        filter.setContrast(contrast);
        return filter.adjust(new int[] {color}, 1, 1)[0];
    }

    /** A bitmap whose every pixel differs from its neighbours. */
    private static Bitmap gradient(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Red and green grow with x and y, and blue mixes both, so for width 48 red runs
                // 0, 5, 10 up to 47 × 255 / 48 = 249 and no two neighbours match.
                bitmap.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, (x * 7 + y * 13) % 256));
            }
        }
        return bitmap;
    }

    /** True when every square of size pixels, from the top left, holds one colour. */
    private static boolean uniformSquares(Bitmap bitmap, int size) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // x - x % size is the left edge of the square holding x; with size 4, x = 6 gives
                // 4, so each pixel is compared with its square's top-left pixel.
                if (bitmap.getPixel(x, y) != bitmap.getPixel(x - x % size, y - y % size)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void brightnessAndContrastAreFactorsAroundOne() throws Exception {
        int color = Color.argb(200, 100, 128, 40);
        assertEquals(color, adjust(1f, 1f, color));
        // Brightness 2 doubles each channel and clamps: 100 → 200, 128 → 256 → 255, 40 → 80, with
        // alpha 200 kept.
        assertEquals(Color.argb(200, 200, 255, 80), adjust(2f, 1f, color));
        // Brightness 30 leaves only near-black lines of a sketch dark.
        assertEquals(Color.rgb(240, 255, 0), adjust(30f, 1f, Color.rgb(8, 100, 0)));
        // The expected values match moving each channel away from 128 by 1.3 and rounding: (100 −
        // 128) × 1.3 + 128 = 91.6 → 92, (40 − 128) × 1.3 + 128 = 13.6 → 14, and 128 stays.
        assertEquals(Color.argb(200, 92, 128, 14), adjust(1f, 1.3f, color));

        FilterFrameActivity activity = AppFlow.startEditing();
        // Slider offsets −30, 0 and 30 must give scales 0, 1 and 4, so the neutral middle maps to
        // the factor 1 used above.
        assertEquals(0f, activity.progressToScale(-30f), 0f);
        assertEquals(1f, activity.progressToScale(0f), 0f);
        assertEquals(4f, activity.progressToScale(30f), 0f);
    }

    @Test
    public void edgesComeOutDarkOnWhite() {
        int width = 8;
        int[] pixels = new int[width * width];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % width < width / 2 ? Color.BLACK : Color.WHITE;
        }
        // The left half is black and the right half white, so the filter must give white on flat
        // areas at both edges and black on columns 3 and 4 on either side of the boundary.
        int[] edges = new EdgeFilter().apply(pixels, width, width);
        assertEquals(Color.WHITE, edges[0]);
        assertEquals(Color.WHITE, edges[width - 1]);
        assertEquals(Color.BLACK, edges[width / 2]);
        assertEquals(Color.BLACK, edges[width / 2 - 1]);
    }

    @Test
    public void pixelsAndBlocksFillSquaresOfTheirSize() {
        Bitmap source = gradient(48, 40);
        for (int size : new int[] {2, 4, 6}) {
            Bitmap pixelated = ImageEffects.applyPixelEffect(source, 6, size);
            assertTrue(uniformSquares(pixelated, size));
            // Squares twice the size must not be uniform, which rules out a result coarser than
            // requested.
            assertTrue(!uniformSquares(pixelated, size * 2));
        }
        // 249 × 250 is not a multiple of 8, so the last column and row of squares are partial;
        // every channel must be one of the levels 0, 85, 170 or 255.
        Bitmap blocks = ImageEffects.applyEffect(gradient(249, 250), 9);
        assertTrue(uniformSquares(blocks, 8));
        for (int y = 0; y < 250; y += 8) {
            for (int x = 0; x < 249; x += 8) {
                int pixel = blocks.getPixel(x, y);
                for (int channel : new int[] {Color.red(pixel), Color.green(pixel), Color.blue(pixel)}) {
                    assertEquals(0, channel % 85);
                }
            }
        }
    }

    @Test
    public void effectsLeaveTheirSourceUntouched() throws Exception {
        Bitmap source = gradient(40, 30);
        // A copy taken before any effect runs, so any write into source shows as a mismatch at the
        // end.
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, false);
        for (int code : new int[] {17, 12, 9}) {
            Bitmap result = ImageEffects.applyEffect(source, code);
            assertNotSame(source, result);
            assertTrue(!result.sameAs(copy));
        }
        assertNotSame(source, ImageEffects.applyPixelEffect(source, 6, 4));
        FilterFrameActivity activity = AppFlow.startEditing();
        activity.applyPencilEffect(source);
        activity.applyLineThickening(source);
        activity.applyResourceOverlay(40, 30, android.graphics.PorterDuff.Mode.OVERLAY, source, R.drawable.crayonred);
        assertTrue(source.sameAs(copy));
        assertTrue(!source.isRecycled());
    }

    @Test
    public void contrastBitmapStretchesEachChannelFromItself() {
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.rgb(50, 200, 128));
        // A factor of 10 pushes each channel away from the middle: 50 falls, 200 rises, and 128
        // stays within 1.
        int pixel = FilterFrameActivity.applyContrastBitmap(source, 10.0).getPixel(0, 0);
        assertTrue(Color.red(pixel) < 50);
        assertTrue(Color.green(pixel) > 200);
        assertEquals(128, Color.blue(pixel), 1);
    }
}
