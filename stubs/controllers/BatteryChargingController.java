package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's battery-charging controller under its short name: work-runtime's BatteryChargingController over its tracker. */
public class BatteryChargingController extends ConstraintController {
    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.BatteryChargingController(new Trackers(context, taskExecutor).getBatteryChargingTracker()));
    }
}
