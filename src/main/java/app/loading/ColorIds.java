/*
 * Holds one fixed integer constant, primaryColorResId, for other code.
 */
package app.loading;

public final class ColorIds {
  public static final int primaryColorResId = 2131821501;
}
