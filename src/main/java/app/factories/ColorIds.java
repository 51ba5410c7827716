/*
 * Holds two fixed integer color identifiers, assigned once when the class initializes.
 */
package app.factories;

public final class ColorIds {
    public static final int colorPrimary;
    public static final int colorSecondary;

    static {
        colorPrimary = 2131427330;
        colorSecondary = 2131427331;
    }
}
