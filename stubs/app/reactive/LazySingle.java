package app.reactive;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import java.util.concurrent.Callable;

/** RxJava 2's io.reactivex.Single under a further name: fromCallable gives one that runs the callable on each subscription. */
public abstract class LazySingle<T> extends Single<T> {

    /** fromCallable(callable) */
    public static <T> LazySingle<T> fromCallable(final Callable<? extends T> callable) {
        final Single<T> source = Single.fromCallable(callable);
        return new LazySingle<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }
}
