package functional

import functional.util.Either
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import functional.util.getOrThrow as utilGetOrThrow
import functional.util.left as utilLeft
import functional.util.right as utilRight
import functional.util.safeSubscribe as utilSafeSubscribe
import functional.util.subscribeBy as utilSubscribeBy
import functional.util.subscribeTo as utilSubscribeTo
import functional.util.toOptional as utilToOptional

/*
 * The helpers of functional.util under the package that some of their callers import them from:
 * each hands on to the one of functional.util.
 */

fun <A> left(value: A): Either<A, Nothing> = utilLeft(value)

fun <B> right(value: B): Either<Nothing, B> = utilRight(value)

@JvmName("leftOf") fun <A> A.left(): Either<A, Nothing> = utilLeft(this)

@JvmName("rightOf") fun <B> B.right(): Either<Nothing, B> = utilRight(this)

@JvmName("toRightOf") fun <B> B.toRight(): Either<Nothing, B> = utilRight(this)

fun <T> T?.toOptional(): Optional<T> = utilToOptional()

fun <T> Optional<T>.getOrThrow(lazyMessage: () -> Any = { "No value present" }): T = utilGetOrThrow(lazyMessage)

/** What a subscription without an error handler does with an error, as functional.util's helpers do. */
private val onErrorMissing: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

fun <T : Any> Observable<T>.subscribeBy(onError: (Throwable) -> Unit = onErrorMissing, onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}): Disposable = utilSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Flowable<T>.subscribeBy(onError: (Throwable) -> Unit = onErrorMissing, onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}): Disposable = utilSubscribeBy(onError, onComplete, onNext)

fun <T : Any> Single<T>.subscribeBy(onError: (Throwable) -> Unit = onErrorMissing,
    onSuccess: (T) -> Unit = {}): Disposable = utilSubscribeBy(onError, onSuccess)

fun <T : Any> Maybe<T>.subscribeBy(onError: (Throwable) -> Unit = onErrorMissing, onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}): Disposable = utilSubscribeBy(onError, onComplete, onSuccess)

fun Completable.subscribeBy(onError: (Throwable) -> Unit = onErrorMissing, onComplete: () -> Unit = {}): Disposable =
    utilSubscribeBy(onError, onComplete)

fun Completable.safeSubscribe(onComplete: () -> Unit = {}): Disposable = utilSafeSubscribe(onComplete)

fun <T> Observable<T>.safeSubscribe(onNext: (T) -> Unit = {}): Disposable = utilSafeSubscribe(onNext)

/** With the caller's own error handler in place of logging (the biometric onboarding's form). */
fun Completable.safeSubscribe(onError: (Throwable) -> Unit, onComplete: () -> Unit = {}): Disposable =
    subscribe(onComplete, onError)

/** safeSubscribe under the name the biometric onboarding calls it by. */
fun <T> Observable<T>.observe(onNext: (T) -> Unit = {}): Disposable = utilSafeSubscribe(onNext)

fun <T> Observable<T>.safeSubscribe(onError: (Throwable) -> Unit, onNext: (T) -> Unit): Disposable =
    utilSafeSubscribe(onError, onNext)

/** safeSubscribe under the name the nearby accounts' interactor calls it by. */
fun <T> Observable<T>.subscribeDefault(onNext: (T) -> Unit = {}): Disposable = utilSafeSubscribe(onNext)

/** safeSubscribe with the values' handler as success and the error's as failure (the nearby account resolving's form). */
fun <T> Observable<T>.mapSuccess(success: (T) -> Unit, failure: (Throwable) -> Unit): Disposable =
    utilSafeSubscribe(failure, success)

fun <T> Single<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = utilSafeSubscribe(onSuccess)

fun <T> Maybe<T>.safeSubscribe(onSuccess: (T) -> Unit = {}): Disposable = utilSafeSubscribe(onSuccess)

fun <T : Any> Observable<T>.subscribeTo(onNext: (T) -> Unit): Disposable = utilSubscribeTo(onNext)

/**
 * Subscribes to a request's single result and hands it to the handler, given as onResult or
 * onSuccess (the two names its callers give it); the result carries the request's errors itself.
 */
fun <T : Any> Single<T>.subscribeResult(onResult: (T) -> Unit = {}, onSuccess: (T) -> Unit = onResult): Disposable =
    subscribeBy(onSuccess = onSuccess)

/** A Completable subscribed with its completion and its error handler, as the wallet onboarding's steps call it. */
fun Completable.subscribeWithHandlers(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(onComplete, onError)
