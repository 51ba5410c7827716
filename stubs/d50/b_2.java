package d50;

import b40.j_2;
import io.reactivex.MaybeObserver;
import io.reactivex.subjects.MaybeSubject;

/** RxJava 2's io.reactivex.subjects.MaybeSubject under its short name (that class is final: this one hands on to one). */
public final class b_2<T> extends j_2<T> implements MaybeObserver<T> {
    /**
     * Unlike RxJava's MaybeSubject, this stub offers no getValue, hasValue or hasObservers.
     */
    private final MaybeSubject<T> subject = MaybeSubject.create();

    private b_2() {
    }

    /** create() */
    public static <T> b_2<T> P() {
        return new b_2<>();
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
