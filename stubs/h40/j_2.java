package h40;

import io.reactivex.functions.Function;

/** RxJava 2's io.reactivex.functions.Function under its short name: e is apply. */
public interface j_2<T, R> extends Function<T, R> {
    R e(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return e(t);
    }
}
