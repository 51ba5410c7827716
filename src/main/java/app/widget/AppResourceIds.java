/*
 * Holds a single Android string resource ID from the app's R class in a static field.
 */
package app.widget;

import lv.belleto.mobile.R;

public final class AppResourceIds {

    public static final int resourceId = R.string.some_text;

}
