package d60;

import kotlinx.coroutines.JobSupportKt;

/**
 * kotlinx.coroutines' job states under a short name: b is the completing-but-waiting-for-children
 * marker, h unboxes a state.
 */
public final class o1_2 {
  public static final Object b = JobSupportKt.COMPLETING_WAITING_CHILDREN;

  private o1_2() {
  }

  public static Object h(Object state) {
    return JobSupportKt.unboxState(state);
  }
}
