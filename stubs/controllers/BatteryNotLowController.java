package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's battery-not-low controller under its short name: work-runtime's BatteryNotLowController over its tracker. */
public class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.BatteryNotLowController(new Trackers(context, taskExecutor).getBatteryNotLowTracker()));
    }
}
