/*
 * Four string identifiers as compile-time int constants; code that references them compiles the
 * literal values in directly, so a changed value needs those classes rebuilt.
 */
package app.resources.ids2;

public final class StringIds {
    public static final int STRING_ID_ONE = 2131886084;
    public static final int STRING_ID_TWO = 2131886470;
    public static final int STRING_ID_THREE = 2131886482;
    public static final int STRING_ID_FOUR = 2131886483;
}
