package h40;

import io.reactivex.functions.Consumer;

/** RxJava 2's io.reactivex.functions.Consumer under its short name: c is accept. */
public interface g_2<T> extends Consumer<T> {
    void c(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        c(t);
    }
}
