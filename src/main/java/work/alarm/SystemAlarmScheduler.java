/*
 * Implements Scheduler by sending each request as an Intent to a service started with the
 * application context. Scheduling builds the intent with a_2.f, cancelling with a_2.g, and each
 * work spec gets one startService call. No alarm is set in this class itself, and isAvailable
 * always returns true.
 */
package work.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemalarm.a_2;

import core.Scheduler;
import database.WorkSpec;
import logging.Logger;

public class SystemAlarmScheduler implements Scheduler {

    public static final String TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

    public final Context context;

    public SystemAlarmScheduler(@NonNull Context context) {
        // Storing the application context rather than the caller's avoids keeping a short-lived
        // context such as an Activity alive.
        this.context = context.getApplicationContext();
    }

    public final void scheduleWork(@NonNull WorkSpec workSpec) {
        Logger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
        final Intent scheduleIntent = a_2.f(context, workSpec.id);
        context.startService(scheduleIntent);
    }

    @Override
    public void cancel(@NonNull String workSpecId) {
        Intent cancelIntent = a_2.g(context, workSpecId);
        context.startService(cancelIntent);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void schedule(@NonNull WorkSpec... workSpecs) {
        // An empty array schedules nothing; each spec is sent through scheduleWork as its own
        // intent.
        for (WorkSpec workSpec: workSpecs) {
            scheduleWork(workSpec);
        }
    }

}
