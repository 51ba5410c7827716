package d60;

import kotlinx.coroutines.CompletedExceptionally;

/** kotlinx.coroutines' CompletedExceptionally under a short name: a is the cause. */
public class x_2 extends CompletedExceptionally {
  public final Throwable a;

  public x_2(Throwable cause) {
    super(cause, false);
    this.a = cause;
  }
}
