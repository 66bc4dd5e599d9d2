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
        int[] gray = new BlackWhiteFilter().filter(pixels, w, h);
        int count = w * h;
        int[] negative = new int[count];
        for (int i = 0; i < count; i++) {
            negative[i] = gray[i] ^ 0x00ffffff;
        }
        ImageFilter smoothFilter = new SmoothFilter();
        for (int pass = 0; pass < BLUR_PASSES; pass++) {
            negative = smoothFilter.apply(negative, w, h);
        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int value = dodge(gray[i] & 255, negative[i] & 255);
            // Darkness is the distance from white; deepening it turns faint lines grey and strong
            // lines black while white paper stays white.
            value = 255 - Math.min(255, (255 - value) * LINE_DEPTH);
            result[i] = (pixels[i] & 0xff000000) | (value << 16) | (value << 8) | value;
        }
        return result;
    }

    // Colour dodge of the blurred negative over the grey value: white where the negative is white.
    private static int dodge(int base, int blend) {
        if (blend == 255) {
            return 255;
        }
        return Math.min(255, base * 255 / (255 - blend));
    }
}
