/*
 * Each factory and operator that returns a w_2, j_2, o_2 or b_2 goes through a from() method. That
 * method wraps a library result that is not already one in a new anonymous subclass that only
 * resubscribes to it.
 */
package b40;

import f40.c_2;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** RxJava 2's io.reactivex.Single under its short name; each short-named operator hands on to the real one. */
public abstract class w_2<T> extends Single<T> {

    /** The given source as a w_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    public static <T> w_2<T> from(final SingleSource<? extends T> source) {
        if (source instanceof w_2) {
            return (w_2<T>) source;
        }
        return new w_2<T>() {
            @Override
            protected void subscribeActual(SingleObserver<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    // ---- factories ----

    /** ambArray(sources) */
    @SafeVarargs
    public static <T> w_2<T> g(SingleSource<? extends T>... sources) {
        return from(Single.ambArray(sources));
    }

    /** create(source) */
    public static <T> w_2<T> j(z_2<T> source) {
        return from(Single.create(source));
    }

    /** defer(singleSupplier) */
    public static <T> w_2<T> k(Callable<? extends SingleSource<? extends T>> singleSupplier) {
        return from(Single.defer(singleSupplier));
    }

    /** fromCallable(callable) */
    public static <T> w_2<T> x(Callable<? extends T> callable) {
        return from(Single.fromCallable(callable));
    }

    /** just(item) */
    public static <T> w_2<T> z(T item) {
        return from(Single.just(item));
    }

    /** timer(delay, unit) */
    public static w_2<Long> P(long delay, TimeUnit unit) {
        return from(Single.timer(delay, unit));
    }

    /** zip(source1, source2, zipper) */
    public static <T1, T2, R> w_2<R> X(SingleSource<? extends T1> source1, SingleSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> zipper) {
        return from(Single.zip(source1, source2, zipper));
    }

    /** zip(sources, zipper) */
    public static <T, R> w_2<R> Y(Iterable<? extends SingleSource<? extends T>> sources,
            Function<? super Object[], ? extends R> zipper) {
        return from(Single.zip(sources, zipper));
    }

    /** fromCallable(callable), as a w_2 (the real name, through the further names b40.Single and b40.Single2) */
    public static <T> w_2<T> fromCallable(Callable<? extends T> callable) {
        return x(callable);
    }

    /** just(item), as a w_2 */
    public static <T> w_2<T> just(T item) {
        return z(item);
    }

    /** create(source), as a w_2 */
    public static <T> w_2<T> create(SingleOnSubscribe<T> source) {
        return from(Single.create(source));
    }

    // ---- operators ----

    /** doOnError(onError) */
    public final w_2<T> m(Consumer<? super Throwable> onError) {
        return from(doOnError(onError));
    }

    /** doOnSubscribe(onSubscribe) */
    public final w_2<T> o(Consumer<? super Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** doOnSuccess(onSuccess) */
    public final w_2<T> p(Consumer<? super T> onSuccess) {
        return from(doOnSuccess(onSuccess));
    }

    /** flatMap(mapper) */
    public final <R> w_2<R> t(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** flatMapCompletable(mapper) */
    public final b_2 u(Function<? super T, ? extends CompletableSource> mapper) {
        return b_2.from(flatMapCompletable(mapper));
    }

    /** flatMapMaybe(mapper) */
    public final <R> j_2<R> v(Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        return j_2.from(flatMapMaybe(mapper));
    }

    /** flatMapObservable(mapper) */
    public final <R> o_2<R> w(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return o_2.from(flatMapObservable(mapper));
    }

    /** ignoreElement() */
    public final b_2 y() {
        return b_2.from(ignoreElement());
    }

    /** map(mapper) */
    public final <R> w_2<R> A(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** observeOn(scheduler) */
    public final w_2<T> D(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorReturn(valueSupplier), as the phone-number alias resolving calls it */
    public final w_2<T> F(Function<Throwable, ? extends T> valueSupplier) {
        return from(onErrorReturn(valueSupplier));
    }

    /** onErrorReturnItem(value) */
    public final w_2<T> G(T value) {
        return from(onErrorReturnItem(value));
    }

    /** subscribeOn(scheduler) */
    public final w_2<T> L(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** toObservable() */
    public final o_2<T> T() {
        return o_2.from(toObservable());
    }

    /** filter(predicate) */
    public final j_2<T> s(io.reactivex.functions.Predicate<? super T> predicate) {
        return j_2.from(filter(predicate));
    }

    /** blockingGet, under the short name the code calls. */
    public final T h() {
        return blockingGet();
    }
}
