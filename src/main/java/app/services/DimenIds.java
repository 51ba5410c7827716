package app.services;

/**
 * These are compile-time constants, so callers inline them. Changing a value here needs the
 * callers to be recompiled.
 */
public final class DimenIds {
    public static final int dimenA = 2131165372;

    public static final int dimenB = 2131165486;
}
