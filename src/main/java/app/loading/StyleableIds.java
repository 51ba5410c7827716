/*
 * Groups integer arrays with companion constants that give positions within those arrays, all as
 * static final fields with no methods.
 */
package app.loading;

// Attribute arrays, each followed by the positions of its attributes.
public final class StyleableIds {
  public static final int[] platformAttrs = new int[]{16843233};

  public static final int platformAttrsIndex = 0;

  public static final int[] appAttrs = new int[]{2130969228};

  public static final int appAttrsIndex = 0;

  public static final int[] tripleAttrs = new int[]{16842784, 16843233, 16843355};

  public static final int tripleAttrsFirst = 0;

  public static final int tripleAttrsSecond = 1;

  public static final int tripleAttrsThird = 2;

  /**
   * Each position constant only makes sense with its own array: 16843233 sits at index 0 in
   * platformAttrs, 1 in tripleAttrs and 2 in quadAttrs.
   */
  public static final int[] quadAttrs = new int[]{16843014, 16843161, 16843233, 16843473};

  public static final int quadAttrsFirst = 0;

  public static final int quadAttrsSecond = 1;

  public static final int quadAttrsThird = 2;

  public static final int quadAttrsFourth = 3;

  public static final int[] otherPlatformAttrs = new int[]{16843087};

  public static final int otherPlatformAttrsIndex = 0;
}
