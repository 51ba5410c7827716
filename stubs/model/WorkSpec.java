package model;

/** WorkManager's WorkSpec under its short name: it carries work-runtime's, which is final. */
public final class WorkSpec {
    public final androidx.work.impl.model.WorkSpec workSpec;

    public WorkSpec(androidx.work.impl.model.WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
