/*
 * Turns a font number from 1 to 41 into a platform Typeface. Each public getter passes its own
 * fixed number to font, which subtracts one to get the row, builds the Typeface from that row of
 * FONTS on the first request and keeps it in the matching slot of CREATED. FONTS and CREATED are
 * index-aligned, so the numbers the grid shows follow the row order of FONTS.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The 41 fonts of the text style grid, numbered from 1 in grid order. No font file ships with
 * the app: each font is one of the platform's font families in one style, and no two numbers
 * share a family and style. Only families that are fonts of their own or weights of one are
 * used, not aliases such as "times" that stand for another family, so every number gives a
 * different Typeface. Each is created once and then reused, so repeated calls return the same
 * object. The Context is not needed for platform fonts.
 */
public final class FontProvider {
    /**
     * Row n - 1 holds font n: the 14 families in the normal style, then ten of them bold, 13
     * italic and four bold italic.
     */
    private static final FontSpec[] FONTS = {
            new FontSpec("sans-serif", Typeface.NORMAL),
            new FontSpec("sans-serif-thin", Typeface.NORMAL),
            new FontSpec("sans-serif-light", Typeface.NORMAL),
            new FontSpec("sans-serif-medium", Typeface.NORMAL),
            new FontSpec("sans-serif-black", Typeface.NORMAL),
            new FontSpec("sans-serif-condensed", Typeface.NORMAL),
            new FontSpec("sans-serif-condensed-light", Typeface.NORMAL),
            new FontSpec("sans-serif-condensed-medium", Typeface.NORMAL),
            new FontSpec("serif", Typeface.NORMAL),
            new FontSpec("monospace", Typeface.NORMAL),
            new FontSpec("serif-monospace", Typeface.NORMAL),
            new FontSpec("casual", Typeface.NORMAL),
            new FontSpec("cursive", Typeface.NORMAL),
            new FontSpec("sans-serif-smallcaps", Typeface.NORMAL),
            new FontSpec("sans-serif", Typeface.BOLD),
            new FontSpec("sans-serif-light", Typeface.BOLD),
            new FontSpec("sans-serif-condensed", Typeface.BOLD),
            new FontSpec("sans-serif-condensed-light", Typeface.BOLD),
            new FontSpec("serif", Typeface.BOLD),
            new FontSpec("monospace", Typeface.BOLD),
            new FontSpec("serif-monospace", Typeface.BOLD),
            new FontSpec("casual", Typeface.BOLD),
            new FontSpec("cursive", Typeface.BOLD),
            new FontSpec("sans-serif-smallcaps", Typeface.BOLD),
            new FontSpec("sans-serif", Typeface.ITALIC),
            new FontSpec("sans-serif-thin", Typeface.ITALIC),
            new FontSpec("sans-serif-light", Typeface.ITALIC),
            new FontSpec("sans-serif-medium", Typeface.ITALIC),
            new FontSpec("sans-serif-black", Typeface.ITALIC),
            new FontSpec("sans-serif-condensed", Typeface.ITALIC),
            new FontSpec("sans-serif-condensed-light", Typeface.ITALIC),
            new FontSpec("sans-serif-condensed-medium", Typeface.ITALIC),
            new FontSpec("serif", Typeface.ITALIC),
            new FontSpec("monospace", Typeface.ITALIC),
            new FontSpec("serif-monospace", Typeface.ITALIC),
            new FontSpec("casual", Typeface.ITALIC),
            new FontSpec("sans-serif-smallcaps", Typeface.ITALIC),
            new FontSpec("sans-serif", Typeface.BOLD_ITALIC),
            new FontSpec("sans-serif-condensed", Typeface.BOLD_ITALIC),
            new FontSpec("serif", Typeface.BOLD_ITALIC),
            new FontSpec("monospace", Typeface.BOLD_ITALIC)
    };
    /**
     * Slot n - 1 holds font n once it has been requested and stays null until then; its length is
     * taken from FONTS, so the two arrays always have the same size.
     */
    private static final Typeface[] CREATED = new Typeface[FONTS.length];

    /**
     * No instances: every member is static.
     */
    private FontProvider() {
    }

    /**
     * Pairs a family name with one of the Typeface style constants; both are passed unchanged to
     * Typeface.create.
     */
    private static final class FontSpec {
        final String family;
        /**
         * One of Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC in the table.
         */
        final int style;

        FontSpec(String family, int style) {
            this.family = family;
            this.style = style;
        }
    }

    /**
     * Requires 1 <= number <= 41: 0 or 42 gives index -1 or 41 and throws
     * ArrayIndexOutOfBoundsException. For example, font(15) reads row 14, sans-serif bold, and
     * every later font(15) returns the stored object.
     */
    private static Typeface font(int number) {
        // The null check makes Typeface.create run only on the first request for each number.
        if (CREATED[number - 1] == null) {
            FontSpec spec = FONTS[number - 1];
            // Typeface.create picks the platform family by name and applies the style; the result
            // is stored before it is returned.
            CREATED[number - 1] = Typeface.create(spec.family, spec.style);
        }
        // Returns the stored object, so callers comparing fonts by identity see the same instance
        // for the same number.
        return CREATED[number - 1];
    }

    /**
     * Each getter forwards its fixed number, so getFontN returns font(N), and the Context is never
     * read. Numbers 1 to 14 are the normal rows, one per family.
     */
    public static Typeface getFont1(Context context) {
        return font(1);
    }

    public static Typeface getFont2(Context context) {
        return font(2);
    }

    public static Typeface getFont3(Context context) {
        return font(3);
    }

    public static Typeface getFont4(Context context) {
        return font(4);
    }

    public static Typeface getFont5(Context context) {
        return font(5);
    }

    public static Typeface getFont6(Context context) {
        return font(6);
    }

    public static Typeface getFont7(Context context) {
        return font(7);
    }

    public static Typeface getFont8(Context context) {
        return font(8);
    }

    public static Typeface getFont9(Context context) {
        return font(9);
    }

    public static Typeface getFont10(Context context) {
        return font(10);
    }

    public static Typeface getFont11(Context context) {
        return font(11);
    }

    public static Typeface getFont12(Context context) {
        return font(12);
    }

    public static Typeface getFont13(Context context) {
        return font(13);
    }

    public static Typeface getFont14(Context context) {
        return font(14);
    }

    /**
     * Numbers 15 to 24 are the bold rows.
     */
    public static Typeface getFont15(Context context) {
        return font(15);
    }

    public static Typeface getFont16(Context context) {
        return font(16);
    }

    public static Typeface getFont17(Context context) {
        return font(17);
    }

    public static Typeface getFont18(Context context) {
        return font(18);
    }

    public static Typeface getFont19(Context context) {
        return font(19);
    }

    public static Typeface getFont20(Context context) {
        return font(20);
    }

    public static Typeface getFont21(Context context) {
        return font(21);
    }

    public static Typeface getFont22(Context context) {
        return font(22);
    }

    public static Typeface getFont23(Context context) {
        return font(23);
    }

    public static Typeface getFont24(Context context) {
        return font(24);
    }

    /**
     * Numbers 25 to 37 are the italic rows.
     */
    public static Typeface getFont25(Context context) {
        return font(25);
    }

    public static Typeface getFont26(Context context) {
        return font(26);
    }

    public static Typeface getFont27(Context context) {
        return font(27);
    }

    public static Typeface getFont28(Context context) {
        return font(28);
    }

    public static Typeface getFont29(Context context) {
        return font(29);
    }

    public static Typeface getFont30(Context context) {
        return font(30);
    }

    public static Typeface getFont31(Context context) {
        return font(31);
    }

    public static Typeface getFont32(Context context) {
        return font(32);
    }

    public static Typeface getFont33(Context context) {
        return font(33);
    }

    public static Typeface getFont34(Context context) {
        return font(34);
    }

    public static Typeface getFont35(Context context) {
        return font(35);
    }

    public static Typeface getFont36(Context context) {
        return font(36);
    }

    public static Typeface getFont37(Context context) {
        return font(37);
    }

    /**
     * Numbers 38 to 41 are the bold italic rows.
     */
    public static Typeface getFont38(Context context) {
        return font(38);
    }

    public static Typeface getFont39(Context context) {
        return font(39);
    }

    public static Typeface getFont40(Context context) {
        return font(40);
    }

    /**
     * The last number; a further font needs both a new FONTS row and a new getter calling
     * font(42).
     */
    public static Typeface getFont41(Context context) {
        return font(41);
    }
}
