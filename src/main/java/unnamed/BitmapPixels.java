package unnamed;

import android.graphics.Bitmap;

/**
 * Reads the pixels of a bitmap into a plain int array, which the pixel filters work on.
 */
public final class BitmapPixels {
    private BitmapPixels() {
    }

    /**
     * Returns the ARGB colours of bitmap row by row, width x height values, the pixel at (x, y)
     * sitting at index y * width + x. The bitmap itself is not changed.
     */
    public static int[] toPixels(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }
}
