/*
 * Holds two fixed integer constants, iconResId and logoResId, for other code.
 */
package app.loading;

public final class DrawableIds {
  public static final int iconResId = 2131230906;
  public static final int logoResId = 2131230934;
}
