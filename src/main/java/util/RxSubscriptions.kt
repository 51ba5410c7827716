package util

import functional.util.presentValuesOfObservable
import functional.util.safeSubscribe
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

/** The present values only (functional.util's presentValuesOfObservable), under the name the plug-in interactors call. */
fun <T> Observable<out functional.util.Optional<T>>.filterPresent(): Observable<T> =
    presentValuesOfObservable()

/** Subscribes with onNext called on the main thread (a router's navigation); errors are logged. */
fun <T> Observable<T>.subscribeOnMain(onNext: (T) -> Unit): Disposable =
    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ onNext(it) }, { android.util.Log.e("subscribeOnMain", "stream failed", it) })

/** Subscribes to stream with onNext; an error is logged (the interactors' subscribeStream). */
fun <T> subscribeStream(stream: Observable<T>, onNext: (T) -> Unit): Disposable = stream.safeSubscribe(onNext)

/** Subscribes to a Maybe's result with onSuccess; an error is logged. */
fun <T> subscribeResult(result: io.reactivex.Maybe<T>, onSuccess: (T) -> Unit): Disposable = result.safeSubscribe(onSuccess)

/** Runs an action for its effect; an error is logged. */
fun subscribeAction(action: io.reactivex.Completable): Disposable = action.safeSubscribe()
