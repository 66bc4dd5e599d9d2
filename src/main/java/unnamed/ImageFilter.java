package unnamed;

/**
 * A filter over an ARGB pixel array of width x height values, stored row by row.
 */
public interface ImageFilter {
    /**
     * Returns the filtered pixels as a new array of the same size; the input is left untouched.
     */
    int[] apply(int[] pixels, int width, int height);
}
