package app.factories;

/**
 * Set in a static block, so this is not a compile-time constant and other classes read it at run
 * time.
 */
public final class RawIds {
    public static final int rawResource;
    /** The launcher icon: a card shortcut's icon while its card's art is not loaded. */
    public static final int ic_launcher = lv.belleto.mobile.R.mipmap.ic_launcher;

    static {
        rawResource = 2131689472;
    }
}
