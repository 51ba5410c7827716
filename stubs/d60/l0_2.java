package d60;

import kotlinx.coroutines.DebugKt;

/** kotlinx.coroutines' debug settings under a short name: d tells whether stack traces are recovered. */
public final class l0_2 {
  private l0_2() {
  }

  public static boolean d() {
    return DebugKt.getRECOVER_STACK_TRACES();
  }
}
