package unnamed;

import Catalano.Imaging.FastBitmap;

/**
 * Thickens the dark lines of an image: each pixel takes the colour of the darkest pixel, by
 * luminance, in the 3 x 3 neighbourhood around it, so every dark line or spot grows by one pixel
 * on each side. Alpha is kept.
 */
public class LineThickenFilter {
    /**
     * Replaces the pixels of fastBitmap with their thickened version.
     */
    public void applyInPlace(FastBitmap fastBitmap) {
        int width = fastBitmap.getWidth();
        int height = fastBitmap.getHeight();
        int[] pixels = fastBitmap.getPixels();
        int[] gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            gray[i] = BlackWhiteFilter.luminance(pixels[i]);
        }
        int[] result = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            int top = Math.max(y - 1, 0);
            int bottom = Math.min(y + 1, height - 1);
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                // Starts at the pixel itself, so it keeps its own colour when no neighbour is darker.
                int darkest = y * width + x;
                for (int row = top; row <= bottom; row++) {
                    for (int column = left; column <= right; column++) {
                        int index = row * width + column;
                        if (gray[index] < gray[darkest]) {
                            darkest = index;
                        }
                    }
                }
                result[y * width + x] = (pixels[y * width + x] & 0xff000000) | (pixels[darkest] & 0x00ffffff);
            }
        }
        fastBitmap.setPixels(result);
    }
}
