package f60;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.StackTraceRecoveryKt;

/** kotlinx.coroutines' stack-trace recovery under a short name: a recovers an exception's trace. */
public final class u_2 {
  private u_2() {
  }

  public static <E extends Throwable> E a(E exception, Continuation<?> continuation) {
    return StackTraceRecoveryKt.recoverStackTrace(exception, continuation);
  }
}
