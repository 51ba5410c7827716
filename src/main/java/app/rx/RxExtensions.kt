package app.rx

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Subscribes to work whose failure is not shown: an error goes to onError (by default it is
 * dropped) instead of RxJava's global handler.
 */
fun Completable.ignoreErrors(onError: (Throwable) -> Unit = {}): Disposable = subscribe({}, onError)
