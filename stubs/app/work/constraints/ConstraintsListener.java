package app.work.constraints;

import java.util.List;

/**
 * WorkManager's constraints callback under its short name, told work ids (work-runtime 2.8.1's
 * WorkConstraintsCallback is told its WorkSpecs instead).
 */
public interface ConstraintsListener {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
