package h40;

import io.reactivex.functions.BiFunction;

/** RxJava 2's io.reactivex.functions.BiFunction under its short name: a is apply. */
public interface c_2<T1, T2, R> extends BiFunction<T1, T2, R> {
    R a(T1 t1, T2 t2) throws Exception;

    @Override
    default R apply(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
