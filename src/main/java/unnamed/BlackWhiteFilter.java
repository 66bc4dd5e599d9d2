package unnamed;

/**
 * Turns a colour image grey. Each pixel gets its luminance, (299 R + 587 G + 114 B) / 1000
 * rounded, in all three channels; alpha is kept.
 */
public class BlackWhiteFilter implements PixelFilter {
    @Override
    public int[] filter(int[] pixels, int width, int height) {
        int count = width * height;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int color = pixels[i];
            int gray = luminance(color);
            result[i] = (color & 0xff000000) | (gray << 16) | (gray << 8) | gray;
        }
        return result;
    }

    // Luminance of an ARGB colour, 0..255.
    public static int luminance(int color) {
        int red = (color >> 16) & 255;
        int green = (color >> 8) & 255;
        int blue = color & 255;
        return (red * 299 + green * 587 + blue * 114 + 500) / 1000;
    }
}
