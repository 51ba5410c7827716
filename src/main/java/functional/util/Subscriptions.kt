package functional.util

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Subscribes [onNext] to every item; the returned disposable ends the subscription.
 */
fun <T : Any> Observable<T>.subscribeTo(onNext: (T) -> Unit): Disposable = subscribe(onNext)
