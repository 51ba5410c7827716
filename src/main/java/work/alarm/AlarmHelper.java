/*
 * Manages exact wake-up alarms for work specs through AlarmManager, storing each work spec's alarm
 * id as a SystemIdInfo row in the work database so the matching PendingIntent can be rebuilt
 * later. scheduleAlarm reuses a stored id, cancelling the old alarm first, or generates and stores
 * a new one, then calls setAlarm. cancelAlarm cancels the alarm and deletes the stored row.
 * Android matches a PendingIntent by request code (the alarm id) and intent, so both methods build
 * the intent the same way with a_2.b.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.a_2;

import androidx.work.impl.WorkManagerImpl;
import database.SystemIdInfo;
import database.SystemIdInfoDao;
import ids.IdGenerator;
import logging.Logger;

public class AlarmHelper {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    public static void cancelAlarm(@NonNull Context context,
                                   @NonNull WorkManagerImpl workManager,
                                   @NonNull String workSpecId) {
        SystemIdInfoDao dao = workManager.getWorkDatabase().y();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        // With no stored row there is no request code to rebuild the PendingIntent from, so the
        // method does nothing.
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            Logger.get().debug(TAG, String.format("Removing SystemIdInfo "
                    + "for workSpecId (%s)", workSpecId));
            // Once the row is deleted, a later scheduleAlarm for this work spec takes the else
            // branch and draws a fresh id.
            dao.removeSystemIdInfo(workSpecId);
        }
    }

    public static void cancelExistingAlarm(@NonNull Context context,
                                           @NonNull String workSpecId,
                                           int alarmId) {
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With FLAG_NO_CREATE, getService returns null instead of creating a PendingIntent when no
        // matching one exists, and the null check below relies on this. FLAG_IMMUTABLE is added
        // only from API 23 (M), where it was introduced.
        PendingIntent pendingIntent = PendingIntent.getService(
                context, alarmId, a_2.b(context, workSpecId),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE
                        : PendingIntent.FLAG_NO_CREATE
        );

        // Check if the alarm exists
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG,
                    String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                            workSpecId, alarmId));
            alarmManager.cancel(pendingIntent);
        }
    }

    public static void scheduleAlarm(@NonNull Context context,
                                     @NonNull WorkManagerImpl workManager,
                                     @NonNull String workSpecId,
                                     long triggerAt) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao dao = workDatabase.y();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
        // Reusing the stored id keeps the request code stable; the previous alarm is cancelled
        // before the new trigger time is set.
        if (systemIdInfo != null) {
            cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
            setAlarm(context, workSpecId, systemIdInfo.systemId, triggerAt);
        } else {
            // A new id comes from the database-backed IdGenerator and is stored before the alarm
            // is set, so a later cancelAlarm or scheduleAlarm can find it.
            IdGenerator idGenerator = new IdGenerator(workDatabase);
            int nextId = idGenerator.nextId();
            dao.insertSystemIdInfo(new SystemIdInfo(workSpecId, nextId));
            setAlarm(context, workSpecId, nextId, triggerAt);
        }
    }

    /**
     * @param context  The {@link Context} used to get system services.
     * @param workSpecId The id of the work spec for the current alarm.
     * @param alarmId    The generated alarm id to set the alarm for
     * @param triggerAt  Time in milliseconds from the epoch.
     */
    public static void setAlarm(@NonNull Context context,
                                @NonNull String workSpecId,
                                int alarmId,
                                long triggerAt) {

        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
        // intent but replaces its extras. FLAG_IMMUTABLE is combined in only from API 23 (M).
        int flags =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                        : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent
                .getService(context,
                        alarmId,
                        a_2.b(context, workSpecId),
                        flags);

        // getSystemService can return null; in that case no alarm is set and no error is raised.
        if (alarmManager != null) {
            // From API 19 (KITKAT) the system may defer alarms set with set, so setExact keeps the
            // exact trigger time. On older versions set already fires at the given time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        triggerAt,
                        pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }

}
