package util

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Only the items of type R, as that type. */
inline fun <reified R> Observable<*>.filterByType(): b40.o_2<R> = b40.o_2.from(ofType(R::class.java))

/** Subscribes with only an onNext handler (errors go to RxJava's error handler). */
fun <T> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

/** Subscribes with only an onSuccess handler (errors go to RxJava's error handler). */
fun <T> io.reactivex.Single<T>.subscribeOnSuccess(onSuccess: (T) -> Unit): Disposable = subscribe { value -> onSuccess(value) }

/** Subscribes for the stream's side effects; onError takes its error. */
fun <T> Observable<T>.subscribeObservable(onError: (Throwable) -> Unit): Disposable = subscribe({ }, { onError(it) })
