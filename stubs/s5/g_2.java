package s5;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks.Task), which no registry
 * serves, under the short name the code uses. The stand-ins that return it (Firebase, tap-and-pay)
 * finish their work before returning, so a task is complete when made and a listener added to it
 * is called at once. tasks.ResultTask is the same Task under its further name.
 */
public final class g_2<T> extends tasks.ResultTask<T> {
    private final T result;
    private final Exception exception;

    private g_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> g_2<T> forResult(T result) {
        return new g_2<>(result, null);
    }

    public static <T> g_2<T> forException(Exception exception) {
        return new g_2<>(null, exception);
    }

    /** isSuccessful */
    public boolean o() {
        return exception == null;
    }

    /** getResult: the result, or a RuntimeException carrying the failure. */
    public T k() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    /** getException: null when the task succeeded. */
    public Exception j() {
        return exception;
    }

    /** addOnCompleteListener */
    public g_2<T> c(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    @Override
    public boolean isSuccessful() {
        return o();
    }

    @Override
    public T getResult() {
        return k();
    }

    @Override
    public Exception getException() {
        return j();
    }

    @Override
    public g_2<T> addCompleteListener(tasks.CompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** addOnSuccessListener */
    public g_2<T> f(OnSuccessListener<? super T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }
}
