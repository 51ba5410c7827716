/*
 * Holds one layout id, set in a static block so each use reads it at runtime.
 */
package app.resources.ids3;

public final class LayoutIds {

  public static final int mainContainer;

  static {
    mainContainer = 2131361952;
  }
}
