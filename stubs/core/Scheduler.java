package core;

import database.WorkSpec;

/**
 * WorkManager's scheduler (work-runtime's androidx.work.impl.Scheduler) under another name. It is its
 * own interface: it asks isAvailable() where the real one asks hasLimitedSchedulingSlots(), and it
 * schedules this tree's database.WorkSpec.
 */
public interface Scheduler {

  void schedule(WorkSpec... workSpecs);

  void cancel(String workSpecId);

  boolean isAvailable();
}
