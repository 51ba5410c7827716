package b40;

import io.reactivex.MaybeEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/** RxJava 2's io.reactivex.MaybeEmitter under its short name. */
public interface k_2<T> extends MaybeEmitter<T> {
    /** onSuccess */
    default void c(T value) {
        onSuccess(value);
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

    /** The given emitter as a k_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    static <T> k_2<T> from(final MaybeEmitter<T> emitter) {
        if (emitter instanceof k_2) {
            return (k_2<T>) emitter;
        }
        return new k_2<T>() {
            @Override public void onSuccess(T value) { emitter.onSuccess(value); }
            @Override public void onError(Throwable error) { emitter.onError(error); }
            @Override public void onComplete() { emitter.onComplete(); }
            @Override public void setDisposable(Disposable d) { emitter.setDisposable(d); }
            @Override public void setCancellable(Cancellable c) { emitter.setCancellable(c); }
            @Override public boolean isDisposed() { return emitter.isDisposed(); }
            @Override public boolean tryOnError(Throwable t) { return emitter.tryOnError(t); }
        };
    }
}
