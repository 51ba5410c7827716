package tasks;

/**
 * Stand-in for Google Play services' Task (not served) under the further name the code uses,
 * with Task's own member names; s5.g_2 (the same Task under its short name) is one.
 */
public abstract class ResultTask<T> {
    public abstract boolean isSuccessful();

    /** The result, or a RuntimeException carrying the failure. */
    public abstract T getResult();

    /** null when the task succeeded. */
    public abstract Exception getException();

    public abstract ResultTask<T> addCompleteListener(CompleteListener<T> listener);
}
