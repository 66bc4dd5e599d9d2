package unnamed;

/**
 * A grey pencil sketch with dark lines on white paper. The image is turned grey, a blurred
 * negative of it is colour-dodged over the grey, which leaves flat areas white and keeps only
 * the dark side of edges, and the lines are then deepened so that strong edges reach black.
 */
public class SketchFilter {
    // Number of 3 x 3 smoothing passes over the negative; more passes give wider lines.
    private static final int BLUR_PASSES = 3;
    // How much the darkness of the dodged lines is multiplied before clamping to black.
    private static final int LINE_DEPTH = 4;

    /**
     * Returns the sketch as a new array of grey pixels with the alpha of the input; the input is
     * left untouched.
     */
    public int[] sketch(int[] pixels, int w, int h) {
        int[] dodged = dodgedNegative(pixels, w, h, BLUR_PASSES);
        int[] result = new int[w * h];
        for (int i = 0; i < result.length; i++) {
            // Darkness is the distance from white; deepening it turns faint lines grey and strong
            // lines black while white paper stays white.
            int value = 255 - Math.min(255, (255 - dodged[i]) * LINE_DEPTH);
            result[i] = (pixels[i] & 0xff000000) | (value << 16) | (value << 8) | value;
        }
        return result;
    }

    /**
     * The grey image with a negative of it, blurred by the given number of 3 x 3 smoothing
     * passes, colour-dodged over it: one value 0..255 a pixel, white on flat areas and grey along
     * the dark side of edges. PencilSketchFilter draws its strokes with it too.
     */
    static int[] dodgedNegative(int[] pixels, int w, int h, int passes) {
        int[] gray = new BlackWhiteFilter().filter(pixels, w, h);
        int count = w * h;
        int[] negative = new int[count];
        for (int i = 0; i < count; i++) {
            negative[i] = gray[i] ^ 0x00ffffff;
        }
        ImageFilter smoothFilter = new SmoothFilter();
        for (int pass = 0; pass < passes; pass++) {
            negative = smoothFilter.apply(negative, w, h);
        }
        int[] dodged = new int[count];
        for (int i = 0; i < count; i++) {
            dodged[i] = dodge(gray[i] & 255, negative[i] & 255);
        }
        return dodged;
    }

    // Colour dodge of the blurred negative over the grey value: white where the negative is white.
    private static int dodge(int base, int blend) {
        if (blend == 255) {
            return 255;
        }
        return Math.min(255, base * 255 / (255 - blend));
    }
}
