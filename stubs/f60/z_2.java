package f60;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/** kotlinx.coroutines' thread context under a short name: c updates it, a restores it. */
public final class z_2 {
  private z_2() {
  }

  public static Object c(CoroutineContext context, Object countOrElement) {
    return ThreadContextKt.updateThreadContext(context, countOrElement);
  }

  public static void a(CoroutineContext context, Object oldState) {
    ThreadContextKt.restoreThreadContext(context, oldState);
  }
}
