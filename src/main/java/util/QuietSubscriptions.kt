package util

import functional.util.safeSubscribe
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** Subscribes for the side effect only: the value is dropped and a failure is logged (safeSubscribe). */
fun <T> Single<T>.subscribeQuietly(): Disposable = safeSubscribe()

/** Subscribes for the completion only; a failure is logged (safeSubscribe). */
fun Completable.subscribeSimple(onComplete: () -> Unit = {}): Disposable = safeSubscribe(onComplete)
