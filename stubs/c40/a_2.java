/*
 * Maps c_2's f and h onto RxAndroid's isDisposed and dispose.
 */
package c40;

import f40.c_2;
import io.reactivex.android.MainThreadDisposable;

/** RxAndroid's io.reactivex.android.MainThreadDisposable under its short name: b is onDispose. */
public abstract class a_2 extends MainThreadDisposable implements c_2 {

    protected abstract void b();

    @Override
    protected final void onDispose() {
        b();
    }

    @Override
    public final boolean f() {
        return isDisposed();
    }

    @Override
    public final void h() {
        dispose();
    }
}
