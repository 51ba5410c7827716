package y40;

import b40.u_2;
import f40.c_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

/**
 * RxJava 2's io.reactivex.observers.DisposableObserver under its short name: c is onStart,
 * f isDisposed, h dispose; a, b and e are the observer's onError, onComplete and onNext.
 */
public abstract class a_2<T> extends DisposableObserver<T> implements u_2<T>, c_2 {

    @Override
    protected final void onStart() {
        c();
    }

    protected void c() {
    }

    @Override
    public final void d(Disposable disposable) {
        onSubscribe(disposable);
    }

    @Override
    public final boolean f() {
        return isDisposed();
    }

    @Override
    public final void h() {
        dispose();
    }

    /** For a subclass that overrides Observer's own names (onNext, onError, onComplete) instead. */
    @Override
    public void a(Throwable error) {
        onError(error);
    }

    @Override
    public void b() {
        onComplete();
    }

    @Override
    public void e(T value) {
        onNext(value);
    }
}
