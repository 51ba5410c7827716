package app.reactive;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** RxJava 2's io.reactivex.CompletableObserver under a further name. */
public interface DeferredObserver extends CompletableObserver {

    /** The given observer as a DeferredObserver (itself when it is one). */
    static DeferredObserver from(final CompletableObserver observer) {
        if (observer instanceof DeferredObserver) {
            return (DeferredObserver) observer;
        }
        return new DeferredObserver() {
            @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
            @Override public void onComplete() { observer.onComplete(); }
            @Override public void onError(Throwable error) { observer.onError(error); }
        };
    }
}
