package unnamed;

/**
 * A metallic chrome look. The luminance of each pixel runs through a wave curve that rises and
 * falls one and a half times from black to white, which turns smooth shading into the bright and
 * dark bands of polished metal, and the result gets a cool, slightly blue silver tint. Alpha is
 * kept.
 */
public class ChromeFilter {
    /**
     * Returns the chrome version of the pixels as a new array; the input is left untouched.
     */
    public int[] filter(int[] pixels, int w, int h) {
        // One entry per luminance, so the curve is worked out only 256 times.
        int[] chrome = new int[256];
        for (int gray = 0; gray < 256; gray++) {
            // 0 maps to 0 and 255 to 1, with peaks at 1/3 and troughs at 2/3 of the range.
            double wave = 0.5 - 0.5 * Math.cos(gray / 255.0 * 3.0 * Math.PI);
            double value = wave * 255.0;
            int red = clamp(value * 0.88 + 14.0);
            int green = clamp(value * 0.94 + 12.0);
            int blue = clamp(value + 16.0);
            chrome[gray] = (red << 16) | (green << 8) | blue;
        }
        int count = w * h;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int color = pixels[i];
            int gray = BlackWhiteFilter.luminance(color);
            result[i] = (color & 0xff000000) | chrome[gray];
        }
        return result;
    }

    // Rounds a channel value and limits it to 0..255.
    private static int clamp(double value) {
        return (int) Math.max(0L, Math.min(255L, Math.round(value)));
    }
}
