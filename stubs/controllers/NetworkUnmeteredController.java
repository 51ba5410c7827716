package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's network-unmetered controller under its short name: work-runtime's NetworkUnmeteredController over its tracker. */
public class NetworkUnmeteredController extends ConstraintController {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkUnmeteredController(new Trackers(context, taskExecutor).getNetworkStateTracker()));
    }
}
