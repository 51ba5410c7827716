package executor;

/** WorkManager's TaskExecutor under its short name: work-runtime's own. */
public interface TaskExecutor extends androidx.work.impl.utils.taskexecutor.TaskExecutor {
}
