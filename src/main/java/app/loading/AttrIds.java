/*
 * Exposes R.anim.slide_to_confirm_shake under the constant name attrId.
 */
package app.loading;

public final class AttrIds {
  public static final int attrId = lv.belleto.mobile.R.anim.slide_to_confirm_shake;
}
