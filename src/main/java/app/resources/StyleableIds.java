/*
 * Groups integer constants for attribute lookups: two identifier arrays and small index values.
 * ATTR_LEFT and ATTR_RIGHT (0 and 1) fall within the two entries of STYLEABLE_MAIN_IDS, and
 * ATTR_ZERO through ATTR_SIX (0 to 6) within the seven entries of STYLEABLE_ATTRS.
 */
package app.resources;

public final class StyleableIds {

    public static final int ATTR_LEFT = 0;

    public static final int ATTR_RIGHT = 1;
    public static final int ATTR_ZERO = 0x00000000;

    public static final int ATTR_ONE = 0x00000001;

    public static final int ATTR_TWO = 0x00000002;

    public static final int ATTR_THREE = 0x00000003;

    public static final int ATTR_FOUR = 0x00000004;

    public static final int ATTR_FIVE = 0x00000005;

    public static final int ATTR_SIX = 0x00000006;
    public static final int[] STYLEABLE_MAIN_IDS = new int[]{
            2130968985,
            2130969288
    };

    /**
     * Seven entries give valid positions 0 to 6; inserting or removing one would make every index
     * constant past that slot point to a different entry.
     */
    public static final int[] STYLEABLE_ATTRS = new int[]{
            0x010100b3,
            2130968993,
            2130968994,
            2130968995,
            2130969044,
            2130969057,
            2130969058
    };
}
