package b40;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava 2's io.reactivex.SingleEmitter under its short name. */
public interface x_2<T> extends SingleEmitter<T> {
    /** onSuccess */
    default void c(T value) {
        onSuccess(value);
    }

    /** onError */
    default void a(Throwable error) {
        onError(error);
    }

    /** setDisposable */
    default void d(Disposable disposable) {
        setDisposable(disposable);
    }

    /** The given emitter as an x_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    static <T> x_2<T> from(final SingleEmitter<T> emitter) {
        if (emitter instanceof x_2) {
            return (x_2<T>) emitter;
        }
        return new x_2<T>() {
            @Override public void onSuccess(T value) { emitter.onSuccess(value); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
            @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public boolean tryOnError(Throwable t) { return emitter.tryOnError(t); }
        };
    }
}
