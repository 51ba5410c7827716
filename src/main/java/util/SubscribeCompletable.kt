package util

import functional.util.safeSubscribe
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/** Subscribes for the completion only; a failure is logged (safeSubscribe). */
fun Completable.subscribeCompletable(onComplete: () -> Unit = {}): Disposable = safeSubscribe(onComplete)
