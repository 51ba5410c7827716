package functional.util

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy as rxSubscribeBy

/**
 * RxKotlin's subscribeBy, under the name the interactors import it by. An error with no onError
 * goes to RxJavaPlugins, as RxKotlin's own default does.
 */
private val onErrorMissing: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorMissing,
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onSuccess)

fun <T : Any> Maybe<T>.subscribeBy(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete, onSuccess)

fun Completable.subscribeBy(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {}
): Disposable = rxSubscribeBy(onError, onComplete)

/** subscribeBy under the name the PIN entry's view calls it by. */
fun <T : Any> Observable<T>.subscribeByDefault(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = subscribeBy(onError, onComplete, onNext)

/** subscribeBy under the name the feature discovery interactor calls it by. */
fun <T : Any> Observable<T>.subscribeToResult(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = subscribeBy(onError, onComplete, onNext)

/** subscribeBy with the results delivered on the main thread, as the widget's interactors call it. */
fun <T : Any> Observable<T>.subscribeByMain(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = observeOn(mainThread()).subscribeBy(onError, onComplete, onNext)

fun Completable.subscribeByMain(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {}
): Disposable = observeOn(mainThread()).subscribeBy(onError, onComplete)

private fun mainThread() = app.architect.MainThreadSchedulers.mainThreadScheduler
    ?: app.architect.MainThreadSchedulers.defaultMainThreadScheduler

/** Subscribes for the stream's first value only. */
fun <T : Any> Observable<T>.subscribeOnce(onNext: (T) -> Unit): Disposable = take(1).subscribeBy(onNext = onNext)

/** subscribeBy under the names the payment request's interactor calls it by (a Maybe, a Single). */
fun <T : Any> Maybe<T>.subscribeWithHandler(
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = subscribeBy(onError, onComplete, onSuccess)

fun <T : Any> Single<T>.subscribeSingleWithHandler(
    onError: (Throwable) -> Unit = onErrorMissing,
    onSuccess: (T) -> Unit = {}
): Disposable = subscribeBy(onError, onSuccess)
