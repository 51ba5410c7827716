/*
 * Merges several constraint controllers into one verdict per work spec id and forwards it to a
 * ConstraintsListener. Controllers report back through the ConstraintController.Listener
 * callbacks. Met ids are filtered so that only those no controller still blocks reach the
 * listener, while not-met ids pass through unchanged. replaceWork loads new WorkSpecs into every
 * controller, reset clears them, and one lock serializes all of this.
 */
package app.work.constraints;

import android.content.Context;

import app.concurrent.futures.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkNotRoamingController;
import controllers.NetworkStateController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.Listener {
    public static final String TAG = Logger.tagFor("WorkConstraintsTracker");
    public final ConstraintsListener listener;
    public final ConstraintController[] controllers;
    /**
     * Java monitors are reentrant, so onConstraintsMet can call isConstrained while it already
     * holds this lock.
     */
    public final Object lock = new Object();

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintsListener listener) {
        // Controllers receive the application context, so a shorter-lived context such as an
        // Activity is not kept by them.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        this.controllers = new ConstraintController[]{new BatteryNotLowController(appContext, taskExecutor), new BatteryChargingController(appContext, taskExecutor), new StorageNotLowController(appContext, taskExecutor), new NetworkStateController(appContext, taskExecutor), new NetworkNotRoamingController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor), new NetworkConnectedController(appContext, taskExecutor)};
    }

    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            List<String> matched = new ArrayList<>();
            // Example: ids a and b arrive and one controller still constrains b, so the listener
            // receives only a; if every id is blocked it receives an empty list.
            for (String workSpecId : workSpecIds) {
                if (isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    matched.add(workSpecId);
                }
            }
            // With no listener, the filtering and logging still run and the result is dropped.
            if (this.listener != null) {
                this.listener.onAllConstraintsMet(matched);
            }
        }
    }

    @Override
    public void onConstraintsNotMet(List<String> workSpecIds) {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    // Returns true only when no controller holds the work back.
    public boolean isConstrained(String workSpecId) {
        synchronized (this.lock) {
            // Controllers are checked in array order and the first that blocks ends the loop, so
            // the log names only that one.
            for (ConstraintController controller : this.controllers) {
                if (controller.isConstrained(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWork(Iterable<WorkSpec> workSpecs) {
        synchronized (this.lock) {
            // Listeners are detached from all controllers before any work is replaced and
            // reattached only after every controller has its new work, so no controller has this
            // tracker as listener during the swap.
            for (ConstraintController controller : this.controllers) {
                controller.setListener(null);
            }
            for (ConstraintController controller : this.controllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController controller : this.controllers) {
                controller.setListener(this);
            }
        }
    }

    /**
     * Each controller is reset under the lock; listeners stay attached.
     */
    public void reset() {
        synchronized (this.lock) {
            for (ConstraintController controller : this.controllers) {
                controller.reset();
            }
        }
    }
}
