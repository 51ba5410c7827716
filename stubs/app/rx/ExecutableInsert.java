package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

/** RxJava 2's io.reactivex.CompletableSource under a further name: subscribe is subscribe. */
public interface ExecutableInsert extends CompletableSource {
    void subscribe(InsertEmitter observer);

    @Override
    default void subscribe(CompletableObserver observer) {
        subscribe(InsertEmitter.from(observer));
    }
}
