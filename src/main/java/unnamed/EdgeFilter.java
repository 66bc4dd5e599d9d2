package unnamed;

/**
 * Sobel edge detection on the luminance of the pixels. The result is grey and opaque: flat areas
 * come out white and edges dark, as pencil lines on paper, so the colour-dodge blends that use
 * it as their base layer leave the paper white and let the colour through along the lines.
 */
public class EdgeFilter implements ImageFilter {
    @Override
    public int[] apply(int[] pixels, int width, int height) {
        int count = width * height;
        int[] gray = new int[count];
        for (int i = 0; i < count; i++) {
            gray[i] = BlackWhiteFilter.luminance(pixels[i]);
        }
        int[] result = new int[count];
        for (int y = 0; y < height; y++) {
            // Rows and columns past the border repeat the edge, so the border shows no false edge.
            int above = Math.max(y - 1, 0) * width;
            int row = y * width;
            int below = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(x - 1, 0);
                int right = Math.min(x + 1, width - 1);
                int gradientX = (gray[above + right] + 2 * gray[row + right] + gray[below + right])
                        - (gray[above + left] + 2 * gray[row + left] + gray[below + left]);
                int gradientY = (gray[below + left] + 2 * gray[below + x] + gray[below + right])
                        - (gray[above + left] + 2 * gray[above + x] + gray[above + right]);
                // The gradient length is the edge strength; 255 or more gives a black line.
                int strength = (int) Math.min(255L, Math.round(Math.sqrt(
                        gradientX * gradientX + gradientY * gradientY)));
                int value = 255 - strength;
                result[row + x] = 0xff000000 | (value << 16) | (value << 8) | value;
            }
        }
        return result;
    }
}
