package m9;

import b40.u_2;
import com.jakewharton.rxrelay2.PublishRelay;

/** RxRelay 2's com.jakewharton.rxrelay2.PublishRelay under its short name (that class is final: this one hands on to one). */
public final class c_2<T> extends d_2<T> {
    private final PublishRelay<T> relay = PublishRelay.create();

    private c_2() {
    }

    /** create() */
    public static <T> c_2<T> E1() {
        return new c_2<>();
    }

    public static <T> c_2<T> create() {
        return new c_2<>();
    }

    /** hasObservers() */
    public boolean F1() {
        return relay.hasObservers();
    }

    @Override
    public void c(T value) {
        relay.accept(value);
    }

    @Override
    protected void f1(u_2<? super T> observer) {
        relay.subscribe(observer);
    }
}
