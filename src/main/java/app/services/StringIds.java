/*
 * Holds one literal int id and one copied from a generated R.drawable field.
 */
package app.services;

public final class StringIds {
    public static final int stringA = 2131689472;

    /** The app's launcher icon. */
    public static final int ic_launcher = lv.belleto.mobile.R.drawable.ic_launcher;
}
