package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;
import androidx.work.impl.model.WorkGenerationalId;

/**
 * WorkManager's CommandHandler under a short name, for a work spec id of the first generation:
 * b makes the delay-met intent, f the schedule-work intent, g the stop-work intent.
 */
public final class a_2 {
  private a_2() {
  }

  public static Intent b(Context context, String workSpecId) {
    return CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0));
  }

  public static Intent f(Context context, String workSpecId) {
    return CommandHandler.createScheduleWorkIntent(context, new WorkGenerationalId(workSpecId, 0));
  }

  public static Intent g(Context context, String workSpecId) {
    return CommandHandler.createStopWorkIntent(context, workSpecId);
  }
}
