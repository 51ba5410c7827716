package m50;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

/** Kotlin's coroutine debug probes under a short name: a reports a created coroutine. */
public final class h_2 {
  private h_2() {
  }

  public static <T> Continuation<T> a(Continuation<T> completion) {
    return DebugProbesKt.probeCoroutineCreated(completion);
  }
}
