package controllers;

import android.content.Context;

import androidx.work.impl.constraints.trackers.Trackers;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/** WorkManager's storage-not-low controller under its short name: work-runtime's StorageNotLowController over its tracker. */
public class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(Context context, TaskExecutor taskExecutor) {
        super(new androidx.work.impl.constraints.controllers.StorageNotLowController(new Trackers(context, taskExecutor).getStorageNotLowTracker()));
    }
}
