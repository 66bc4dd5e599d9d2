package unnamed;

/**
 * Scales brightness and contrast. Both settings are factors, and 1 (the default) leaves the
 * image as it is. Each colour channel is first multiplied by the brightness and clamped to
 * 0..255, then its distance from mid-grey 128 is multiplied by the contrast, and the result is
 * rounded and clamped to 0..255 again. Alpha is kept.
 */
public class BrightnessContrastFilter {
    private float brightness = 1.0f;
    private float contrast = 1.0f;

    /**
     * Sets the brightness factor: 0 gives black, 2 doubles every channel. A large factor such as
     * 30 turns everything but near-black white.
     */
    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    /**
     * Sets the contrast factor: 0 gives flat grey 128, values above 1 push channels away from 128.
     */
    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    /**
     * Returns the adjusted pixels as a new array; the input is left untouched.
     */
    public int[] adjust(int[] pixels, int width, int height) {
        // Every channel value maps the same way, so the mapping is worked out once per value.
        int[] table = new int[256];
        for (int value = 0; value < 256; value++) {
            float bright = Math.max(0.0f, Math.min(255.0f, value * this.brightness));
            float contrasted = (bright - 128.0f) * this.contrast + 128.0f;
            table[value] = Math.max(0, Math.min(255, Math.round(contrasted)));
        }
        int count = width * height;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            int color = pixels[i];
            result[i] = (color & 0xff000000) | (table[(color >> 16) & 255] << 16)
                    | (table[(color >> 8) & 255] << 8) | table[color & 255];
        }
        return result;
    }
}
