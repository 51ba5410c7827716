package b40;

import io.reactivex.Maybe;
import io.reactivex.ObservableSource;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import java.util.concurrent.Callable;

/** RxJava 2's io.reactivex.Maybe under its short name; each short-named operator hands on to the real one. */
public abstract class j_2<T> extends Maybe<T> {

    /** The given source as a j_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    public static <T> j_2<T> from(final MaybeSource<? extends T> source) {
        if (source instanceof j_2) {
            return (j_2<T>) source;
        }
        return new j_2<T>() {
            @Override
            protected void subscribeActual(MaybeObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    // ---- factories ----

    /** create(onSubscribe) */
    public static <T> j_2<T> i(m_2<T> onSubscribe) {
        return from(Maybe.create(onSubscribe));
    }

    /** fromCallable(callable) */
    public static <T> j_2<T> t(Callable<? extends T> callable) {
        return from(Maybe.fromCallable(callable));
    }

    /** just(item) */
    public static <T> j_2<T> w(T item) {
        return from(Maybe.just(item));
    }

    /** just(item), as a j_2 (the real name, through the further name b40.Maybe) */
    public static <T> j_2<T> just(T item) {
        return w(item);
    }

    /** create(onSubscribe), the real name, for a source that takes the short-named emitter */
    public static <T> j_2<T> create(m_2<T> onSubscribe) {
        return i(onSubscribe);
    }

    // ---- operators ----

    /** doOnSuccess(onSuccess) */
    public final j_2<T> k(Consumer<? super T> onSuccess) {
        return from(doOnSuccess(onSuccess));
    }

    /** doOnSuccess(onSuccess), under the other short name that the pending challenge's loader calls. */
    public final j_2<T> l(Consumer<? super T> onSuccess) {
        return k(onSuccess);
    }

    /** ignoreElement() */
    public final b_2 v() {
        return b_2.from(ignoreElement());
    }

    /** filter(predicate) */
    public final j_2<T> p(Predicate<? super T> predicate) {
        return from(filter(predicate));
    }

    /** flatMap(mapper) */
    public final <R> j_2<R> q(Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** flatMapObservable(mapper) */
    public final <R> o_2<R> s(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return o_2.from(flatMapObservable(mapper));
    }

    /** map(mapper) */
    public final <R> j_2<R> x(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** toObservable() */
    /** defaultIfEmpty: the default when the source completes empty. */
    public final j_2<T> j(T defaultItem) {
        return from(defaultIfEmpty(defaultItem));
    }

    public final o_2<T> I() {
        return o_2.from(toObservable());
    }

    /** switchIfEmpty(other) */
    public final j_2<T> G(MaybeSource<? extends T> other) {
        return from(switchIfEmpty(other));
    }

    /** toSingle(): fails with NoSuchElementException when the source completes empty. */
    public final w_2<T> J() {
        return w_2.from(toSingle());
    }

    /** toSingle(defaultValue) */
    public final w_2<T> K(T defaultValue) {
        return w_2.from(toSingle(defaultValue));
    }

    /** flatMapCompletable(mapper) */
    public final b_2 r(Function<? super T, ? extends io.reactivex.CompletableSource> mapper) {
        return b_2.from(flatMapCompletable(mapper));
    }
}
