package w1;

import android.content.Context;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.WorkManager;

/**
 * WorkManager under a short name: i gives the WorkManager of a context, h the initialised one,
 * on which g enqueues unique work, e enqueues work and a cancels all work.
 */
public final class p_2 {
  private final WorkManager workManager;

  private p_2(WorkManager workManager) {
    this.workManager = workManager;
  }

  public static WorkManager i(Context context) {
    return WorkManager.getInstance(context);
  }

  @SuppressWarnings("deprecation")
  public static p_2 h() {
    return new p_2(WorkManager.getInstance());
  }

  public Operation g(String uniqueWorkName, ExistingWorkPolicy policy, j_2 work) {
    return workManager.enqueueUniqueWork(uniqueWorkName, policy, work.request);
  }

  public Operation e(j_2 work) {
    return workManager.enqueue(work.request);
  }

  public Operation a() {
    return workManager.cancelAllWork();
  }
}
