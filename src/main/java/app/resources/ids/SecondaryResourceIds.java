/*
 * Holds two int resource ids, constants whose values differ by one.
 */
package app.resources.ids;

public final class SecondaryResourceIds {
  public static final int firstResId = 2131165513;

  public static final int secondResId = 2131165514;
}
