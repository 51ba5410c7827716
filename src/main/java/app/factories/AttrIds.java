/*
 * Holds two fixed integer attribute identifiers, set once in a static initializer.
 */
package app.factories;

public final class AttrIds {
    public static final int attrPrimary;
    public static final int attrSecondary;

    static {
        attrPrimary = 2130968693;
        attrSecondary = 2130968696;
    }
}
