package unnamed;

import android.graphics.Bitmap;

/**
 * Whole-bitmap effects picked by a code. Every call returns a new mutable ARGB_8888 bitmap of the
 * same size and leaves the input bitmap unchanged; an unknown code gives an unchanged copy.
 */
public final class ImageEffects {
    // Effect codes for applyEffect.
    private static final int BLOCKS = 9;
    private static final int LIGHT = 12;
    private static final int PENCIL_SKETCH = 17;
    // Effect code for applyPixelEffect.
    private static final int PIXELATE = 6;
    // Blocks use squares of at least this many pixels, larger on large images.
    private static final int MIN_BLOCK_SIZE = 8;
    // Blocks use this many levels per colour channel: 0, 85, 170 and 255.
    private static final int BLOCK_LEVELS = 4;

    private ImageEffects() {
    }

    /**
     * Applies effect code to bitmap: 17 draws a grey pencil sketch (SketchFilter), 12 lightens
     * every colour channel half way to white, and 9 makes flat blocks of few colours.
     */
    public static Bitmap applyEffect(Bitmap bitmap, int code) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = BitmapPixels.toPixels(bitmap);
        switch (code) {
            case PENCIL_SKETCH:
                pixels = new SketchFilter().sketch(pixels, width, height);
                break;
            case LIGHT:
                pixels = lighten(pixels);
                break;
            case BLOCKS:
                // Squares of a 32nd of the shorter side, at least 8 pixels, so the blocks look
                // alike on thumbnails and on the full image.
                int blockSize = Math.max(MIN_BLOCK_SIZE, Math.min(width, height) / 32);
                pixels = posterize(averageSquares(pixels, width, height, blockSize));
                break;
            default:
                break;
        }
        return toBitmap(pixels, width, height);
    }

    /**
     * Applies pixel effect code to bitmap: 6 pixelates it in squares of value x value pixels,
     * each filled with the average colour of its pixels.
     */
    public static Bitmap applyPixelEffect(Bitmap bitmap, int code, int value) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = BitmapPixels.toPixels(bitmap);
        if (code == PIXELATE) {
            pixels = averageSquares(pixels, width, height, value);
        }
        return toBitmap(pixels, width, height);
    }

    // Moves every colour channel half way to 255, rounding down; alpha is kept.
    private static int[] lighten(int[] pixels) {
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int red = (color >> 16) & 255;
            int green = (color >> 8) & 255;
            int blue = color & 255;
            red += (255 - red) / 2;
            green += (255 - green) / 2;
            blue += (255 - blue) / 2;
            result[i] = (color & 0xff000000) | (red << 16) | (green << 8) | blue;
        }
        return result;
    }

    /**
     * Splits the image into squares of size x size pixels, starting at the top left corner, and
     * fills each with the rounded average of its pixels, alpha included. Squares at the right and
     * bottom edges may be cut short and average only the pixels they hold.
     */
    private static int[] averageSquares(int[] pixels, int width, int height, int size) {
        int[] result = new int[pixels.length];
        for (int top = 0; top < height; top += size) {
            int bottom = Math.min(top + size, height);
            for (int left = 0; left < width; left += size) {
                int right = Math.min(left + size, width);
                long alpha = 0;
                long red = 0;
                long green = 0;
                long blue = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int color = pixels[y * width + x];
                        alpha += (color >>> 24) & 255;
                        red += (color >> 16) & 255;
                        green += (color >> 8) & 255;
                        blue += color & 255;
                    }
                }
                int count = (bottom - top) * (right - left);
                int half = count / 2;
                int average = (int) ((alpha + half) / count) << 24 | (int) ((red + half) / count) << 16
                        | (int) ((green + half) / count) << 8 | (int) ((blue + half) / count);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        result[y * width + x] = average;
                    }
                }
            }
        }
        return result;
    }

    // Rounds every colour channel to the nearest of BLOCK_LEVELS evenly spaced levels; alpha is kept.
    private static int[] posterize(int[] pixels) {
        int step = 255 / (BLOCK_LEVELS - 1);
        int[] result = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int red = ((((color >> 16) & 255) + step / 2) / step) * step;
            int green = ((((color >> 8) & 255) + step / 2) / step) * step;
            int blue = (((color & 255) + step / 2) / step) * step;
            result[i] = (color & 0xff000000) | (red << 16) | (green << 8) | blue;
        }
        return result;
    }

    // Builds a new mutable ARGB_8888 bitmap holding pixels.
    private static Bitmap toBitmap(int[] pixels, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
