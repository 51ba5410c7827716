/*
 * Each factory and operator here passes the library's result through from(), which wraps any
 * source that is not already a b_2 in a new anonymous subclass that only resubscribes to it.
 */
package b40;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.MaybeSource;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import java.util.concurrent.Callable;

/** RxJava 2's io.reactivex.Completable under its short name; each short-named operator hands on to the real one. */
public abstract class b_2 extends Completable {

    /** The given source as a b_2 (itself when it is one). */
    public static b_2 from(final CompletableSource source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new b_2() {
            @Override
            protected void subscribeActual(CompletableObserver observer) {
                source.subscribe(observer);
            }
        };
    }

    // ---- factories ----

    /** complete() */
    public static b_2 j() {
        // Completable.complete() returns one shared instance, but this gives a new wrapper around
        // it on every call.
        return from(Completable.complete());
    }

    /** fromAction(action) */
    public static b_2 r(Action action) {
        return from(Completable.fromAction(action));
    }

    /** fromCallable(callable) */
    public static b_2 s(Callable<?> callable) {
        return from(Completable.fromCallable(callable));
    }

    /** merge(sources) */
    public static b_2 u(Iterable<? extends CompletableSource> sources) {
        return from(Completable.merge(sources));
    }

    /** fromAction(action), as a b_2 (the real name, through the further name b40.Completable) */
    public static b_2 fromAction(Action action) {
        return r(action);
    }

    // ---- operators ----

    /** andThen(next) */
    public final b_2 c(CompletableSource next) {
        return from(andThen(next));
    }

    /** andThen(next) */
    public final <T> j_2<T> d(MaybeSource<T> next) {
        return j_2.from(andThen(next));
    }

    /** andThen(next) */
    public final <T> o_2<T> g(ObservableSource<T> next) {
        return o_2.from(andThen(next));
    }

    /** andThen(next) */
    public final <T> w_2<T> h(SingleSource<T> next) {
        return w_2.from(andThen(next));
    }

    /** observeOn(scheduler) */
    /** doOnComplete. */
    public final b_2 m(io.reactivex.functions.Action onComplete) {
        return from(doOnComplete(onComplete));
    }

    public final b_2 v(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorComplete() */
    public final b_2 w() {
        return from(onErrorComplete());
    }

    /** onErrorComplete(predicate) */
    public final b_2 x(Predicate<? super Throwable> predicate) {
        return from(onErrorComplete(predicate));
    }

    /** toMaybe() */
    public final <T> j_2<T> I() {
        return j_2.from(this.<T>toMaybe());
    }

    /** toObservable() */
    public final <T> o_2<T> K() {
        return o_2.from(this.<T>toObservable());
    }

    /** toSingleDefault(completionValue) */
    public final <T> w_2<T> M(T completionValue) {
        return w_2.from(toSingleDefault(completionValue));
    }

    /** subscribe(onComplete) */
    public final io.reactivex.disposables.Disposable B(Action onComplete) {
        return subscribe(onComplete);
    }
}
