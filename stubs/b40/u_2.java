package b40;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** RxJava 2's io.reactivex.Observer under its short name: a onError, b onComplete, d onSubscribe, e onNext. */
public interface u_2<T> extends Observer<T> {
    void a(Throwable error);

    void b();

    void d(Disposable disposable);

    void e(T value);

    @Override
    default void onError(Throwable error) {
        a(error);
    }

    @Override
    default void onComplete() {
        b();
    }

    @Override
    default void onSubscribe(Disposable disposable) {
        d(disposable);
    }

    @Override
    default void onNext(T value) {
        e(value);
    }

    /** The given observer as a u_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    static <T> u_2<T> from(final Observer<T> observer) {
        if (observer instanceof u_2) {
            return (u_2<T>) observer;
        }
        return new u_2<T>() {
            @Override
            public void a(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void b() {
                observer.onComplete();
            }

            @Override
            public void d(Disposable disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void e(T value) {
                observer.onNext(value);
            }
        };
    }
}
