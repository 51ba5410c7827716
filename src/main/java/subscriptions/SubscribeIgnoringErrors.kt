package subscriptions

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes for the side effect only: the result and any error are dropped. */
fun <T : Any> Single<T>.subscribeIgnoringErrors(): Disposable = subscribe({ }, { })
