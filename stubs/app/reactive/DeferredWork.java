package app.reactive;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/** RxJava 2's io.reactivex.CompletableSource under a further name: persistAsync is subscribe. */
public interface DeferredWork extends CompletableSource {
    void persistAsync(DeferredObserver observer);

    @Override
    default void subscribe(CompletableObserver observer) {
        persistAsync(DeferredObserver.from(observer));
    }
}
