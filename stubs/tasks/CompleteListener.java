package tasks;

/**
 * Stand-in for Google Play services' OnCompleteListener (not served) under the further name the
 * code uses: called with the finished task.
 */
public interface CompleteListener<T> {
    void onComplete(ResultTask<T> task);
}
