/*
 * Holds one integer constant, DEFAULT_STYLE_ID, shared as a compile-time constant.
 */
package app.resources;

public final class ColorResIds {

    public static final int DEFAULT_STYLE_ID = 2131886679;
}
