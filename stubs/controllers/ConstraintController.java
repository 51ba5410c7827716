package controllers;

import androidx.work.impl.constraints.controllers.ConstraintController.OnConstraintUpdatedCallback;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * WorkManager's constraint controller under its short name: it hands on to the real controller of
 * work-runtime, which is final, so the short-named controllers carry one instead of extending it.
 */
public abstract class ConstraintController {
    /** Told the ids of the work whose constraint this controller's tracker found met or not met. */
    public interface Listener {
        void onConstraintsMet(List<String> workSpecIds);

        void onConstraintsNotMet(List<String> workSpecIds);
    }

    private final androidx.work.impl.constraints.controllers.ConstraintController<?> controller;

    protected ConstraintController(androidx.work.impl.constraints.controllers.ConstraintController<?> controller) {
        this.controller = controller;
    }

    public void setListener(final Listener listener) {
        controller.setCallback(listener == null ? null : new OnConstraintUpdatedCallback() {
            @Override
            public void onConstraintMet(List<androidx.work.impl.model.WorkSpec> workSpecs) {
                listener.onConstraintsMet(ids(workSpecs));
            }

            @Override
            public void onConstraintNotMet(List<androidx.work.impl.model.WorkSpec> workSpecs) {
                listener.onConstraintsNotMet(ids(workSpecs));
            }
        });
    }

    public void replace(Iterable<WorkSpec> workSpecs) {
        List<androidx.work.impl.model.WorkSpec> real = new ArrayList<>();
        for (WorkSpec workSpec : workSpecs) {
            real.add(workSpec.workSpec);
        }
        controller.replace(real);
    }

    public boolean isConstrained(String workSpecId) {
        return controller.isWorkSpecConstrained(workSpecId);
    }

    public void reset() {
        controller.reset();
    }

    private static List<String> ids(List<androidx.work.impl.model.WorkSpec> workSpecs) {
        List<String> ids = new ArrayList<>(workSpecs.size());
        for (androidx.work.impl.model.WorkSpec workSpec : workSpecs) {
            ids.add(workSpec.id);
        }
        return ids;
    }
}
