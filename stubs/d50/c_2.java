package d50;

import b40.o_2;
import b40.u_2;
import io.reactivex.subjects.PublishSubject;

/** RxJava 2's io.reactivex.subjects.PublishSubject under its short name (that class is final: this one hands on to one). */
public final class c_2<T> extends o_2<T> implements u_2<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private c_2() {
    }

    /** create() */
    public static <T> c_2<T> F1() {
        return new c_2<>();
    }

    @Override
    protected void f1(u_2<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void a(Throwable error) {
        subject.onError(error);
    }

    @Override
    public void b() {
        subject.onComplete();
    }

    @Override
    public void d(io.reactivex.disposables.Disposable disposable) {
        subject.onSubscribe(disposable);
    }

    @Override
    public void e(T value) {
        subject.onNext(value);
    }
}
