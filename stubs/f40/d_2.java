package f40;

import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

/** RxJava 2's io.reactivex.disposables.Disposables under its short name. */
public final class d_2 {
    private d_2() {
    }

    /** disposed() */
    public static c_2 a() {
        // A new wrapper each call; RxJava shares one instance.
        return c_2.from(Disposables.disposed());
    }

    /** empty() */
    public static c_2 b() {
        return c_2.from(Disposables.empty());
    }

    /** fromAction(Action) */
    public static c_2 c(Action action) {
        return c_2.from(Disposables.fromAction(action));
    }
}
