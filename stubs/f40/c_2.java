package f40;

import io.reactivex.disposables.Disposable;

/** RxJava 2's io.reactivex.disposables.Disposable under its short name: f() is isDisposed, h() is dispose. */
public interface c_2 extends Disposable {
    boolean f();

    void h();

    @Override
    default boolean isDisposed() {
        return f();
    }

    @Override
    default void dispose() {
        h();
    }

    /** The given disposable as a c_2 (itself when it is one). */
    static c_2 from(final Disposable disposable) {
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public boolean f() {
                return disposable.isDisposed();
            }

            @Override
            public void h() {
                disposable.dispose();
            }
        };
    }
}
