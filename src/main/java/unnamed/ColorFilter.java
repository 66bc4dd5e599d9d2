package unnamed;

/**
 * Makes colours stronger by raising their saturation: each channel moves away from the pixel's
 * luminance by SATURATION times its distance, clamped to 0..255. Greys stay as they are, and
 * alpha is kept.
 */
public class ColorFilter {
    private static final float SATURATION = 1.6f;

    public int[] colorize(int[] pixels, int w, int h) {
        int count = w * h;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int color = pixels[i];
            int red = (color >> 16) & 255;
            int green = (color >> 8) & 255;
            int blue = color & 255;
            float luminance = (red * 299 + green * 587 + blue * 114) / 1000.0f;
            result[i] = (color & 0xff000000) | (saturate(red, luminance) << 16)
                    | (saturate(green, luminance) << 8) | saturate(blue, luminance);
        }
        return result;
    }

    // Pushes one channel away from the luminance and clamps it to 0..255.
    private static int saturate(int channel, float luminance) {
        int value = Math.round(luminance + (channel - luminance) * SATURATION);
        return Math.max(0, Math.min(255, value));
    }
}
