package app.factories;

/**
 * Set in a static block, so this is not a compile-time constant and other classes read it at run
 * time.
 */
public final class RawIds {
    public static final int rawResource;

    static {
        rawResource = 2131689472;
    }
}
