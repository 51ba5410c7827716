package database;

/**
 * WorkManager's work spec (work-runtime's androidx.work.impl.model.WorkSpec, a final class) under
 * another name, with the member that its callers read: the id of the real spec that it stands for.
 */
public final class WorkSpec {

  public final String id;

  public WorkSpec(androidx.work.impl.model.WorkSpec workSpec) {
    this.id = workSpec.id;
  }
}
