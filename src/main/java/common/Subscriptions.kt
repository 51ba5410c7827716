package common

import functional.util.safeSubscribe
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** A consumer that ignores what it is given. */
fun <T> emptyConsumer(): (T) -> Unit = {}

/** safeSubscribe under the name the interactors call it by: a failure is logged, not thrown. */
fun <T> Single<T>.subscribeSafely(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess)

fun Completable.subscribeSafely(onComplete: () -> Unit = {}): Disposable = safeSubscribe(onComplete)

/** subscribeSafely under the name that the chat's interactor calls. */
fun Completable.subscribeAll(): Disposable = subscribeSafely()

/** subscribeSafely under the name that the chat's interactor calls. */
fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit = {}): Disposable = subscribeSafely(onSuccess)
