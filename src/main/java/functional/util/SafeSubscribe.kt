package functional.util

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

private const val TAG = "safeSubscribe"

private fun logError(error: Throwable) {
    Log.e(TAG, "stream failed", error)
}

/**
 * Subscribes with an error handler, so that a failure is logged instead of reaching RxJava's
 * global handler.
 */
fun Completable.safeSubscribe(onComplete: () -> Unit = {}): Disposable = subscribe(onComplete, ::logError)

fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit = {}): Disposable = subscribe(onNext, ::logError)

/** With the caller's own error handler in place of logging. */
fun <T> Observable<T>.safeSubscribe(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    subscribe(onNext, onError)

fun <T> Single<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = subscribe(onSuccess, ::logError)

fun <T> Maybe<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = subscribe(onSuccess, ::logError)

/** safeSubscribe of a Maybe under the name that the alias promotion calls it by. */
fun <T> Maybe<T>.safeSubscribeMaybe(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess)

/** The same for a Maybe that may complete empty: its value goes to onSuccess, its completion to onComplete. */
fun <T> Maybe<T>.safeSubscribe(onComplete: () -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe(onSuccess, ::logError, onComplete)
