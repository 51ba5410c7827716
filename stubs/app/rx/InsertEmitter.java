package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** RxJava 2's io.reactivex.CompletableObserver under a further name. */
public interface InsertEmitter extends CompletableObserver {

    /** The given observer as a InsertEmitter (itself when it is one). */
    static InsertEmitter from(final CompletableObserver observer) {
        if (observer instanceof InsertEmitter) {
            return (InsertEmitter) observer;
        }
        return new InsertEmitter() {
            @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            @Override public void onComplete() { observer.onComplete(); }
            @Override public void onError(Throwable error) { observer.onError(error); }
        };
    }
}
