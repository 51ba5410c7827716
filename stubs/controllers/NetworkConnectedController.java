package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's network-connected controller under its short name: work-runtime's NetworkConnectedController over its tracker. */
public class NetworkConnectedController extends ConstraintController {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkConnectedController(new Trackers(context, taskExecutor).getNetworkStateTracker()));
    }
}
