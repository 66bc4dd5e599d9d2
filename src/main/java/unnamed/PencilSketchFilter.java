package unnamed;

import Catalano.Imaging.FastBitmap;

/**
 * A soft pencil sketch of a grey image. A widely blurred negative of the image is colour-dodged
 * over it, which leaves flat areas white and draws grey pencil strokes along the dark side of
 * edges. The result is grey and keeps the alpha of the image.
 */
public class PencilSketchFilter {
    // Number of 3 x 3 smoothing passes over the negative; more passes give broader strokes.
    private static final int BLUR_PASSES = 4;

    /**
     * Replaces the pixels of fastBitmap with their sketch. The image should already be grey; for a
     * colour image the luminance is used.
     */
    public void applyInPlace(FastBitmap fastBitmap) {
        int width = fastBitmap.getWidth();
        int height = fastBitmap.getHeight();
        int[] pixels = fastBitmap.getPixels();
        int[] dodged = SketchFilter.dodgedNegative(pixels, width, height, BLUR_PASSES);
        for (int i = 0; i < pixels.length; i++) {
            int value = dodged[i];
            pixels[i] = (pixels[i] & 0xff000000) | (value << 16) | (value << 8) | value;
        }
        fastBitmap.setPixels(pixels);
    }
}
