package app.di.bindings2;

public final class ModuleConstants {
  /**
   * This is a compile-time constant, so Java inlines it into the classes that use it. Changing it
   * requires recompiling them.
   */
  public static final int themeResId = 2132017154;
}
