/*
 * Holds two integer constants, mainLayoutResId and altLayoutResId, whose values differ by one.
 */
package app.loading;

public final class LayoutIds {
  public static final int mainLayoutResId = 2131427330;
  public static final int altLayoutResId = 2131427331;
}
