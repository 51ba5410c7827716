package f40;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * RxJava 2's io.reactivex.disposables.CompositeDisposable under its short name (that class is
 * final, so this one holds one and hands on to it): b is add, h is dispose, f is isDisposed.
 */
public final class b_2 implements c_2, DisposableContainer {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean b(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        return disposables.delete(disposable);
    }

    @Override
    public boolean f() {
        return disposables.isDisposed();
    }

    @Override
    public void h() {
        disposables.dispose();
    }
}
