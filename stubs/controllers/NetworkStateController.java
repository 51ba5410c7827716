package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's seventh controller, the network state tracker's metered one, under its short name: work-runtime's NetworkMeteredController over its tracker. */
public class NetworkStateController extends ConstraintController {
    public NetworkStateController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkMeteredController(new Trackers(context, taskExecutor).getNetworkStateTracker()));
    }
}
