package f60;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * kotlinx.coroutines' ScopeCoroutine under a short name: c is the continuation it completes, V
 * makes it complete once with a state.
 */
public class t_2<T> extends ScopeCoroutine<T> {
  public final Continuation<T> c;

  public t_2(CoroutineContext context, Continuation<T> uCont) {
    super(context, uCont);
    this.c = uCont;
  }

  public Object V(Object proposedUpdate) {
    return makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
  }
}
