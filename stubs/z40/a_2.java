package z40;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** RxJava 2's io.reactivex.plugins.RxJavaPlugins under its short name. */
public final class a_2 {
    private a_2() {
    }

    /** onError(Throwable) */
    public static void s(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** setErrorHandler(Consumer) */
    public static void B(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
