/*
 * A small stand-in for the Catalano FastBitmap class, written from this app's callers only; it is
 * not the library's code. It holds just the members the app and its filters use.
 */
package Catalano.Imaging;

import android.graphics.Bitmap;

/**
 * Wraps a mutable ARGB_8888 copy of a bitmap so filters can change it in place. The bitmap given
 * to the constructor is never changed or recycled through this wrapper.
 */
public class FastBitmap {
    private final Bitmap bitmap;

    public FastBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public int getWidth() {
        return this.bitmap.getWidth();
    }

    public int getHeight() {
        return this.bitmap.getHeight();
    }

    /**
     * Returns a copy of the ARGB pixels row by row, width x height values.
     */
    public int[] getPixels() {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        int[] pixels = new int[width * height];
        this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return pixels;
    }

    /**
     * Replaces every pixel with the ARGB values of pixels, given row by row, width x height values.
     */
    public void setPixels(int[] pixels) {
        int width = this.bitmap.getWidth();
        this.bitmap.setPixels(pixels, 0, width, 0, 0, width, this.bitmap.getHeight());
    }

    /**
     * Makes the image an opaque colour image: every alpha becomes 255, the colours stay.
     */
    public void toRGB() {
        int[] pixels = getPixels();
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] |= 0xff000000;
        }
        setPixels(pixels);
    }

    /**
     * Makes the image grey: each pixel gets its luminance, (299 R + 587 G + 114 B) / 1000 rounded,
     * in all three channels. Alpha is kept.
     */
    public void toGrayscale() {
        int[] pixels = getPixels();
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int gray = (((color >> 16) & 255) * 299 + ((color >> 8) & 255) * 587 + (color & 255) * 114 + 500) / 1000;
            pixels[i] = (color & 0xff000000) | (gray << 16) | (gray << 8) | gray;
        }
        setPixels(pixels);
    }

    /**
     * Returns the wrapped bitmap itself, not a copy, so it stays valid only until recycle() is
     * called.
     */
    public Bitmap toBitmap() {
        return this.bitmap;
    }

    /**
     * Frees the wrapped bitmap.
     */
    public void recycle() {
        this.bitmap.recycle();
    }
}
