package common

import android.util.Log
import functional.util.safeSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** A consumer that ignores what it is given. */
fun <T> emptyConsumer(): (T) -> Unit = {}

/** safeSubscribe under the name the interactors call it by: a failure is logged, not thrown. */
fun <T> Single<T>.subscribeSafely(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess)

fun Completable.subscribeSafely(onComplete: () -> Unit = {}): Disposable = safeSubscribe(onComplete)

/** The same, under the name that the transfer search's contact plug-in calls it by. */
fun <T> Single<T>.safeSubscribeBy(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess)

/** The error handler that logs a stream's failure (the cards list's subscriptions). */
val LOG_ERROR: Consumer<Throwable> = Consumer { Log.e("LOG_ERROR", "stream failed", it) }

val LOG_ERROR_CONSUMER: Consumer<Throwable> = LOG_ERROR

/** subscribeSafely under the name the cards list calls it by: the work runs, a failure is logged. */
fun Completable.subscribeForever(): Disposable = safeSubscribe()

fun <T> Single<T>.subscribeForever(onSuccess: (T) -> Unit = {}): Disposable = safeSubscribe(onSuccess)

/** subscribeSafely under the name that the chat's interactor calls. */
fun Completable.subscribeAll(): Disposable = subscribeSafely()

/** subscribeSafely under the name that the chat's interactor calls. */
fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit = {}): Disposable = subscribeSafely(onSuccess)

/** subscribeSafely under the name that the PFM categories' interactor calls it by. */
fun Completable.completeSafely(): Disposable = safeSubscribe()
