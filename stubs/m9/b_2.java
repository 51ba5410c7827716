package m9;

import b40.u_2;
import com.jakewharton.rxrelay2.BehaviorRelay;

/** RxRelay 2's com.jakewharton.rxrelay2.BehaviorRelay under its short name (that class is final: this one hands on to one). */
public final class b_2<T> extends d_2<T> {
    private final BehaviorRelay<T> relay;

    private b_2(BehaviorRelay<T> relay) {
        this.relay = relay;
    }

    /** create() */
    public static <T> b_2<T> E1() {
        return new b_2<>(BehaviorRelay.<T>create());
    }

    /** createDefault(value) */
    public static <T> b_2<T> F1(T defaultValue) {
        return new b_2<>(BehaviorRelay.createDefault(defaultValue));
    }

    /** getValue() */
    public T G1() {
        return relay.getValue();
    }

    /** create(), the real name (through the further name app.pubsub.BehaviorRelay) */
    public static <T> b_2<T> create() {
        return E1();
    }

    /** createDefault(value), the real name */
    @io.reactivex.annotations.NonNull
    public static <T> b_2<T> createDefault(T defaultValue) {
        return F1(defaultValue);
    }

    /** getValue(), the real name */
    public T getValue() {
        return relay.getValue();
    }

    /** hasValue() */
    public boolean hasValue() {
        return relay.hasValue();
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
