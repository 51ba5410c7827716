package x40;

import b40.o_2;
import b40.u_2;
import f40.c_2;
import io.reactivex.observables.ConnectableObservable;

/** RxJava 2's io.reactivex.observables.ConnectableObservable under its short name: D1 is connect. */
public abstract class a_2<T> extends o_2<T> {

    /** connect() */
    public abstract c_2 D1();

    /** The given connectable observable as an a_2. */
    public static <T> a_2<T> from(final ConnectableObservable<T> source) {
        return new a_2<T>() {
            @Override
            public c_2 D1() {
                return c_2.from(source.connect());
            }

            @Override
            protected void f1(u_2<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }
}
