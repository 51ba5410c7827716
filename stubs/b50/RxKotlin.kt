package b50

import b40.o_2
import b40.w_2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toCompletable

/*
 * RxKotlin 2 (io.reactivex.rxkotlin) under its short names: Observables is e_2, Singles is f_2,
 * the completable helpers are b_2 and Completable.subscribeBy is e. Each hands on to RxKotlin.
 */

/** io.reactivex.rxkotlin.Observables: a and b are combineLatest of two and of three sources. */
object e_2 {
    @JvmField
    val a_5: e_2 = this

    fun <T1 : Any, T2 : Any> a(source1: Observable<T1>, source2: Observable<T2>): o_2<Pair<T1, T2>> =
        o_2.from(io.reactivex.rxkotlin.Observables.combineLatest(source1, source2))

    fun <T1 : Any, T2 : Any, T3 : Any> b(
        source1: Observable<T1>,
        source2: Observable<T2>,
        source3: Observable<T3>
    ): o_2<Triple<T1, T2, T3>> =
        o_2.from(io.reactivex.rxkotlin.Observables.combineLatest(source1, source2, source3))

    /** zip of two and of three sources, under its own name. */
    fun <T1 : Any, T2 : Any> zip(source1: Observable<T1>, source2: Observable<T2>): o_2<Pair<T1, T2>> =
        o_2.from(io.reactivex.rxkotlin.Observables.zip(source1, source2))

    fun <T1 : Any, T2 : Any, T3 : Any> zip(
        source1: Observable<T1>,
        source2: Observable<T2>,
        source3: Observable<T3>
    ): o_2<Triple<T1, T2, T3>> = o_2.from(io.reactivex.rxkotlin.Observables.zip(source1, source2, source3))

    /** combineLatest of two sources through a combiner, under its own name. */
    inline fun <T1 : Any, T2 : Any, R : Any> combineLatest(
        source1: Observable<T1>,
        source2: Observable<T2>,
        crossinline combineFunction: (T1, T2) -> R
    ): o_2<R> = o_2.from(io.reactivex.rxkotlin.Observables.combineLatest(source1, source2, combineFunction))

    /** combineLatest of three sources through a combiner, under its own name. */
    inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> combineLatest(
        source1: Observable<T1>,
        source2: Observable<T2>,
        source3: Observable<T3>,
        crossinline combineFunction: (T1, T2, T3) -> R
    ): o_2<R> = o_2.from(io.reactivex.rxkotlin.Observables.combineLatest(source1, source2, source3, combineFunction))
}

/** io.reactivex.rxkotlin.Singles: a is zip of two sources. */
object f_2 {
    @JvmField
    val a_5: f_2 = this

    fun <T : Any, U : Any> a(source1: Single<T>, source2: Single<U>): w_2<Pair<T, U>> =
        w_2.from(io.reactivex.rxkotlin.Singles.zip(source1, source2))

    /** zip of two sources, under its own name. */
    fun <T : Any, U : Any> zip(source1: Single<T>, source2: Single<U>): w_2<Pair<T, U>> = a(source1, source2)
}

/** RxKotlin's completable helpers: a is (() -> Any).toCompletable(). */
object b_2 {
    fun a(action: () -> Any): b40.b_2 = b40.b_2.from(action.toCompletable())
}

/** RxKotlin's Completable.subscribeBy(onError, onComplete). */
fun Completable.e(onError: (Throwable) -> Unit, onComplete: () -> Unit): f40.c_2 =
    f40.c_2.from(subscribeBy(onError, onComplete))

/** RxKotlin's Single.subscribeBy(onError, onSuccess). */
fun <T : Any> io.reactivex.Single<T>.e(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): f40.c_2 =
    f40.c_2.from(subscribeBy(onError, onSuccess))

typealias Observables = e_2
typealias Singles = f_2
