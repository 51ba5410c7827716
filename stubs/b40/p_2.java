package b40;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava 2's io.reactivex.ObservableEmitter under its short name. */
public interface p_2<T> extends ObservableEmitter<T> {
    /** onNext */
    default void e(T value) {
        onNext(value);
    }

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

    /** setCancellable */
    default void g(Cancellable cancellable) {
        setCancellable(cancellable);
    }

    /** The given emitter as a p_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    static <T> p_2<T> from(final ObservableEmitter<T> emitter) {
        if (emitter instanceof p_2) {
            return (p_2<T>) emitter;
        }
        return new p_2<T>() {
            @Override public void onNext(T value) { emitter.onNext(value); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void onComplete() { emitter.onComplete(); }
            @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
            @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            // serialize hands back the wrapped emitter's own result without wrapping it as a p_2.
            @Override public ObservableEmitter<T> serialize() { return emitter.serialize(); }
            @Override public boolean tryOnError(Throwable t) { return emitter.tryOnError(t); }
        };
    }
}
