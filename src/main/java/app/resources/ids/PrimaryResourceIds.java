/*
 * Holds one int resource id as a constant that Java inlines where used.
 */
package app.resources.ids;

public final class PrimaryResourceIds {
  public static final int primaryResId = 2131099871;
}
