package h40;

import io.reactivex.functions.BiPredicate;

/** RxJava 2's io.reactivex.functions.BiPredicate under its short name: a is test. */
public interface d_2<T1, T2> extends BiPredicate<T1, T2> {
    boolean a(T1 t1, T2 t2) throws Exception;

    @Override
    default boolean test(T1 t1, T2 t2) throws Exception {
        return a(t1, t2);
    }
}
