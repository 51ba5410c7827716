package g40;

import io.reactivex.exceptions.Exceptions;

/** RxJava 2's io.reactivex.exceptions.Exceptions under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** throwIfFatal(Throwable) */
    public static void b(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
