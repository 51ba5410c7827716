package b40;

import f40.c_2;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableOperator;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Predicate;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * RxJava 2's io.reactivex.Observable under its short name. It is an io.reactivex.Observable, and
 * each short-named operator hands on to the real one: f1 is subscribeActual.
 */
public abstract class o_2<T> extends Observable<T> implements s_2<T> {

    protected abstract void f1(u_2<? super T> observer);

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        f1(u_2.from(observer));
    }

    @Override
    public final void g(Observer<? super T> observer) {
        subscribe(observer);
    }

    /** The given source as an o_2 (itself when it is one). */
    @SuppressWarnings("unchecked")
    public static <T> o_2<T> from(final ObservableSource<? extends T> source) {
        if (source instanceof o_2) {
            return (o_2<T>) source;
        }
        return new o_2<T>() {
            @Override
            protected void f1(u_2<? super T> observer) {
                source.subscribe(observer);
            }
        };
    }

    // ---- factories ----

    /** combineLatest(source1, source2, source3, source4, combiner) */
    public static <T1, T2, T3, T4, R> o_2<R> o(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            ObservableSource<? extends T3> source3, ObservableSource<? extends T4> source4,
            Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> combiner) {
        return from(Observable.combineLatest(source1, source2, source3, source4, combiner));
    }

    /** combineLatest(source1, source2, combiner) */
    public static <T1, T2, R> o_2<R> q(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return from(Observable.combineLatest(source1, source2, combiner));
    }

    /** combineLatest(sources, combiner) */
    public static <T, R> o_2<R> s(Iterable<? extends ObservableSource<? extends T>> sources,
            Function<? super Object[], ? extends R> combiner) {
        return from(Observable.combineLatest(sources, combiner));
    }

    /** create(source) */
    public static <T> o_2<T> z(q_2<T> source) {
        return from(Observable.create(source));
    }

    /** empty() */
    public static <T> o_2<T> V() {
        return from(Observable.<T>empty());
    }

    /** fromCallable(supplier) */
    public static <T> o_2<T> o0(Callable<? extends T> supplier) {
        return from(Observable.fromCallable(supplier));
    }

    /** fromIterable(source) */
    public static <T> o_2<T> p0(Iterable<? extends T> source) {
        return from(Observable.fromIterable(source));
    }

    /** just(item) */
    public static <T> o_2<T> t0(T item) {
        return from(Observable.just(item));
    }

    /** just(item1, item2) */
    public static <T> o_2<T> u0(T item1, T item2) {
        return from(Observable.just(item1, item2));
    }

    /** merge(source1, source2) */
    public static <T> o_2<T> x0(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2) {
        return from(Observable.merge(source1, source2));
    }

    /** merge(source1, source2, source3) */
    public static <T> o_2<T> y0(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2,
            ObservableSource<? extends T> source3) {
        return from(Observable.merge(source1, source2, source3));
    }

    /** merge(source1, source2, source3, source4) */
    public static <T> o_2<T> z0(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2,
            ObservableSource<? extends T> source3, ObservableSource<? extends T> source4) {
        return from(Observable.merge(source1, source2, source3, source4));
    }

    /** merge(sources) */
    public static <T> o_2<T> A0(Iterable<? extends ObservableSource<? extends T>> sources) {
        return from(Observable.merge(sources));
    }

    /** mergeArray(sources) */
    @SafeVarargs
    public static <T> o_2<T> B0(ObservableSource<? extends T>... sources) {
        return from(Observable.mergeArray(sources));
    }

    /** timer(delay, unit) */
    public static o_2<Long> u1(long delay, TimeUnit unit) {
        return from(Observable.timer(delay, unit));
    }

    // ---- the real names of those factories, through the further name b40.Observable ----

    /** just(item), as an o_2 */
    public static <T> o_2<T> just(T item) {
        return t0(item);
    }

    /** fromIterable(source), as an o_2 */
    public static <T> o_2<T> fromIterable(Iterable<? extends T> source) {
        return p0(source);
    }

    /** merge(source1, source2), as an o_2 */
    public static <T> o_2<T> merge(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2) {
        return x0(source1, source2);
    }

    /** merge(source1, source2, source3), as an o_2 */
    public static <T> o_2<T> merge(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2,
            ObservableSource<? extends T> source3) {
        return y0(source1, source2, source3);
    }

    /** merge(source1, source2, source3, source4), as an o_2 */
    public static <T> o_2<T> merge(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2,
            ObservableSource<? extends T> source3, ObservableSource<? extends T> source4) {
        return z0(source1, source2, source3, source4);
    }

    /** mergeArray(sources), as an o_2 */
    @SafeVarargs
    public static <T> o_2<T> mergeArray(ObservableSource<? extends T>... sources) {
        return B0(sources);
    }

    // ---- operators ----

    // cache() has no short name here: b() is Observer.onComplete's (u_2), which the subjects (d50.c_2) implement.

    /** cast(type) */
    public final <U> o_2<U> n(Class<U> type) {
        return from(cast(type));
    }

    /** debounce(timeout, unit) */
    public final o_2<T> A(long timeout, TimeUnit unit) {
        return from(debounce(timeout, unit));
    }

    /** defaultIfEmpty(item) */
    public final o_2<T> C(T defaultItem) {
        return from(defaultIfEmpty(defaultItem));
    }

    /** delay(delay, unit) */
    public final o_2<T> E(long delay, TimeUnit unit) {
        return from(delay(delay, unit));
    }

    /** delaySubscription(delay, unit) */
    public final o_2<T> G(long delay, TimeUnit unit) {
        return from(delaySubscription(delay, unit));
    }

    /** distinctUntilChanged() */
    public final o_2<T> J() {
        return from(distinctUntilChanged());
    }

    /** distinctUntilChanged(comparer) */
    public final o_2<T> K(BiPredicate<? super T, ? super T> comparer) {
        return from(distinctUntilChanged(comparer));
    }

    /** doOnNext(onNext) */
    public final o_2<T> Q(Consumer<? super T> onNext) {
        return from(doOnNext(onNext));
    }

    /** doOnSubscribe(onSubscribe) */
    public final o_2<T> R(Consumer<? super Disposable> onSubscribe) {
        return from(doOnSubscribe(onSubscribe));
    }

    /** elementAt(index) */
    public final j_2<T> S(long index) {
        return j_2.from(elementAt(index));
    }

    /** filter(predicate) */
    public final o_2<T> X(Predicate<? super T> predicate) {
        return from(filter(predicate));
    }

    /** first(defaultItem) */
    public final w_2<T> Y(T defaultItem) {
        return w_2.from(first(defaultItem));
    }

    /** firstElement() */
    public final j_2<T> Z() {
        return j_2.from(firstElement());
    }

    /** firstOrError() */
    public final w_2<T> a0() {
        return w_2.from(firstOrError());
    }

    /** flatMap(mapper) */
    public final <R> o_2<R> b0(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** flatMapCompletable(mapper) */
    public final b_2 g0(Function<? super T, ? extends CompletableSource> mapper) {
        return b_2.from(flatMapCompletable(mapper));
    }

    /** flatMapMaybe(mapper) */
    public final <R> o_2<R> j0(Function<? super T, ? extends MaybeSource<? extends R>> mapper) {
        return from(flatMapMaybe(mapper));
    }

    /** flatMapSingle(mapper) */
    public final <R> o_2<R> l0(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return from(flatMapSingle(mapper));
    }

    /** ignoreElements() */
    public final b_2 s0() {
        return b_2.from(ignoreElements());
    }

    /** lift(lifter) */
    public final <R> o_2<R> v0(ObservableOperator<? extends R, ? super T> lifter) {
        return from(lift(lifter));
    }

    /** map(mapper) */
    public final <R> o_2<R> w0(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** mergeWith(other) */
    public final o_2<T> D0(ObservableSource<? extends T> other) {
        return from(mergeWith(other));
    }

    /** observeOn(scheduler) */
    public final o_2<T> F0(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext(next) */
    public final o_2<T> H0(ObservableSource<? extends T> next) {
        return from(onErrorResumeNext(next));
    }

    /** onErrorResumeNext(resumeFunction) */
    public final o_2<T> I0(Function<? super Throwable, ? extends ObservableSource<? extends T>> resumeFunction) {
        return from(onErrorResumeNext(resumeFunction));
    }

    /** onErrorReturn(valueSupplier) */
    public final o_2<T> J0(Function<? super Throwable, ? extends T> valueSupplier) {
        return from(onErrorReturn(valueSupplier));
    }

    /** publish(selector): the selector sees the shared stream as an o_2 */
    public final <R> o_2<R> L0(final Function<? super o_2<T>, ? extends ObservableSource<R>> selector) {
        return from(publish(new Function<Observable<T>, ObservableSource<R>>() {
            @Override
            public ObservableSource<R> apply(Observable<T> shared) throws Exception {
                return selector.apply(from(shared));
            }
        }));
    }

    /** publish() */
    public final x40.a_2<T> M0() {
        return x40.a_2.from(publish());
    }

    /** repeatWhen(handler): the handler sees the completions as an o_2 */
    public final o_2<T> N0(final Function<? super o_2<Object>, ? extends ObservableSource<?>> handler) {
        return from(repeatWhen(new Function<Observable<Object>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Object> completions) throws Exception {
                return handler.apply(from(completions));
            }
        }));
    }

    /** scan(accumulator) */
    public final o_2<T> R0(BiFunction<T, T, T> accumulator) {
        return from(scan(accumulator));
    }

    /** scan(initialValue, accumulator) */
    public final <R> o_2<R> S0(R initialValue, BiFunction<R, ? super T, R> accumulator) {
        return from(scan(initialValue, accumulator));
    }

    /** share() */
    public final o_2<T> U0() {
        return from(share());
    }

    /** skip(count) */
    public final o_2<T> X0(long count) {
        return from(skip(count));
    }

    /** skipWhile(predicate) */
    public final o_2<T> Y0(Predicate<? super T> predicate) {
        return from(skipWhile(predicate));
    }

    /** startWith(other) */
    public final o_2<T> Z0(ObservableSource<? extends T> other) {
        return from(startWith(other));
    }

    /** startWith(item) */
    public final o_2<T> a1(T item) {
        return from(startWith(item));
    }

    /** subscribe(onNext) */
    public final c_2 b1(Consumer<? super T> onNext) {
        return c_2.from(subscribe(onNext));
    }

    /** switchMap(mapper) */
    public final <R> o_2<R> j1(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(switchMap(mapper));
    }

    /** switchMapCompletable(mapper) */
    public final b_2 l1(Function<? super T, ? extends CompletableSource> mapper) {
        return b_2.from(switchMapCompletable(mapper));
    }

    /** take(count) */
    public final o_2<T> o1(long count) {
        return from(take(count));
    }

    /** takeUntil(other) */
    public final <U> o_2<T> p1(ObservableSource<U> other) {
        return from(takeUntil(other));
    }

    /** takeUntil(stopPredicate) */
    public final o_2<T> q1(Predicate<? super T> stopPredicate) {
        return from(takeUntil(stopPredicate));
    }

    /** blockingFirst, under the short name the code calls. */
    public final T k() {
        return blockingFirst();
    }
}
