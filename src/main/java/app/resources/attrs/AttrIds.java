/*
 * Two attribute identifiers as int constants; the compiler copies these literal values into any
 * class that reads them.
 */
package app.resources.attrs;

public final class AttrIds {
    public static final int ATTR_ID_ONE = 2130968624;
    public static final int ATTR_ID_TWO = 2130969155;
}
