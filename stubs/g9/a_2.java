package g9;

import b40.o_2;
import b40.u_2;
import io.reactivex.Observer;
import com.jakewharton.rxbinding3.InitialValueObservable;

/**
 * RxBinding 3's com.jakewharton.rxbinding3.InitialValueObservable under its short name: an o_2
 * that gives its current value first. D1 is getInitialValue, E1 skipInitialValue, F1
 * subscribeListener.
 */
public abstract class a_2<T> extends o_2<T> {

    protected abstract T D1();

    /** subscribeListener(observer), for subclasses that take the short-named observer */
    protected void F1(u_2<? super T> observer) {
        Observer<? super T> realObserver = observer;
        F1(realObserver);
    }

    /** subscribeListener(observer), for subclasses that take io.reactivex.Observer; one of the two is overridden */
    protected void F1(Observer<? super T> observer) {
        F1(u_2.from(observer));
    }

    @Override
    protected void f1(u_2<? super T> observer) {
        F1(observer);
        observer.e(D1());
    }

    public o_2<T> E1() {
        return new o_2<T>() {
            @Override
            protected void f1(u_2<? super T> observer) {
                F1(observer);
            }
        };
    }

    /** skipInitialValue() under its real name, as the views call it: E1. */
    public final o_2<T> skipInitialValue() {
        return E1();
    }

    /** The given RxBinding observable as an a_2. */
    public static <T> a_2<T> from(final InitialValueObservable<T> observable) {
        return new a_2<T>() {
            @Override
            protected T D1() {
                throw new UnsupportedOperationException();
            }

            @Override
            protected void f1(u_2<? super T> observer) {
                observable.subscribe(observer);
            }

            @Override
            public o_2<T> E1() {
                return o_2.from(observable.skipInitialValue());
            }
        };
    }
}
