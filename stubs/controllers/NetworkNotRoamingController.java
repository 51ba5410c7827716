package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's network-not-roaming controller under its short name: work-runtime's NetworkNotRoamingController over its tracker. */
public class NetworkNotRoamingController extends ConstraintController {
    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.NetworkNotRoamingController(new Trackers(context, taskExecutor).getNetworkStateTracker()));
    }
}
