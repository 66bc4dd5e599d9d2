package unnamed;

/**
 * A small blur: every colour channel becomes the rounded average of the 3 x 3 neighbourhood
 * around the pixel. Pixels past the border repeat the nearest edge pixel, so a flat image stays
 * the same. Alpha is kept.
 */
public class SmoothFilter implements ImageFilter {
    @Override
    public int[] apply(int[] pixels, int width, int height) {
        int[] result = new int[width * height];
        int[] rows = new int[3];
        int[] columns = new int[3];
        for (int y = 0; y < height; y++) {
            // Start offsets of the rows above, at and below y.
            rows[0] = Math.max(y - 1, 0) * width;
            rows[1] = y * width;
            rows[2] = Math.min(y + 1, height - 1) * width;
            for (int x = 0; x < width; x++) {
                columns[0] = Math.max(x - 1, 0);
                columns[1] = x;
                columns[2] = Math.min(x + 1, width - 1);
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int row : rows) {
                    for (int column : columns) {
                        int color = pixels[row + column];
                        red += (color >> 16) & 255;
                        green += (color >> 8) & 255;
                        blue += color & 255;
                    }
                }
                // Adding 4 before dividing by 9 rounds to the nearest value.
                result[rows[1] + x] = (pixels[rows[1] + x] & 0xff000000) | (((red + 4) / 9) << 16)
                        | (((green + 4) / 9) << 8) | ((blue + 4) / 9);
            }
        }
        return result;
    }
}
