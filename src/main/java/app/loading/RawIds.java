/*
 * Holds a single fixed integer constant, rawResId, for other code to use.
 */
package app.loading;

public final class RawIds {
  public static final int rawResId = 2131296258;
}
