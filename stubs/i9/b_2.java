package i9;

import android.os.Looper;
import b40.u_2;

/**
 * RxBinding 3's main-thread precondition (com.jakewharton.rxbinding3.internal.checkMainThread,
 * internal to that library) under its short name.
 */
public final class b_2 {
    private b_2() {
    }

    /** checkMainThread(observer): off the main thread the observer gets the error and false comes back. */
    public static boolean a(u_2<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.a(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
