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
        int[] gray = new BlackWhiteFilter().filter(pixels, width, height);
        int[] negative = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            negative[i] = gray[i] ^ 0x00ffffff;
        }
        ImageFilter smoothFilter = new SmoothFilter();
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            negative = smoothFilter.apply(negative, width, height);
        }
        for (int i = 0; i < pixels.length; i++) {
            int blend = negative[i] & 255;
            // Colour dodge: white where the negative is white, otherwise grey * 255 / (255 - blend).
            int value = blend == 255 ? 255 : Math.min(255, (gray[i] & 255) * 255 / (255 - blend));
            pixels[i] = (pixels[i] & 0xff000000) | (value << 16) | (value << 8) | value;
        }
        fastBitmap.setPixels(pixels);
    }
}
