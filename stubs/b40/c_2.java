package b40;

import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava 2's io.reactivex.CompletableEmitter under its short name. */
public interface c_2 extends CompletableEmitter {
    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** onComplete */
    default void b() {
        onComplete();
    }

    /** setDisposable */
    default void d(Disposable disposable) {
        setDisposable(disposable);
    }

    /** The given emitter as a c_2 (itself when it is one). */
    static c_2 from(final CompletableEmitter emitter) {
        if (emitter instanceof c_2) {
            return (c_2) emitter;
        }
        return new c_2() {
            @Override public void onComplete() { emitter.onComplete(); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
            @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public boolean tryOnError(Throwable t) { return emitter.tryOnError(t); }
        };
    }
}
