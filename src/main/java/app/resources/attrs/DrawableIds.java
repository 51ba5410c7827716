/*
 * Two drawable identifiers as int constants; the compiler copies these literal values into any
 * class that reads them.
 */
package app.resources.attrs;

public final class DrawableIds {
    public static final int DRAWABLE_ID_ONE = 2131165285;
    public static final int DRAWABLE_ID_TWO = 2131165286;
}
