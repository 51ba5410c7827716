package app.services;

/**
 * These are compile-time constants, so callers inline them. Changing a value here needs the
 * callers to be recompiled.
 */
public final class DimenIds {
    public static final int dimenA = 2131165372;

    public static final int dimenB = 2131165486;

    /** The services' loading placeholder's sizes, by the names it reads. */
    public static final int sidePadding = lv.belleto.mobile.R.dimen.item_horizontal_padding;

    public static final int lineHeight = lv.belleto.mobile.R.dimen.services_loading_line_height;
}
