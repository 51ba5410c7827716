package reactive;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava 2's io.reactivex.CompletableEmitter under a further name. */
public interface Emitter extends CompletableEmitter {

    /** setSubscription: the subscription is the emitter's disposable. */
    default void setSubscription(subscriptions.Subscription subscription) {
        setDisposable(subscription);
    }

    /** The given emitter as a Emitter (itself when it is one). */
    static Emitter from(final CompletableEmitter emitter) {
        if (emitter instanceof Emitter) {
            return (Emitter) emitter;
        }
        return new Emitter() {
            @Override public void onComplete() { emitter.onComplete(); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
            @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public boolean tryOnError(Throwable t) { return emitter.tryOnError(t); }
        };
    }
}
