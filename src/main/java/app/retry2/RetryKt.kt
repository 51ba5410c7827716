/*
 * Adds exponential-backoff retry to RxJava Completable and Single. Each extension hands the error
 * stream from retryWhen to a handler, and the handler passes every error through a decision
 * function. If the predicate accepts the error and the retry count stays below maxRetries, a timer
 * delays resubscription by backoffDelay times the jitter factor. Otherwise the error is
 * re-emitted, which ends the stream.
 */
package app.retry2

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.min
import org.reactivestreams.Publisher

inline fun Completable.retryCompletable(
  maxRetries: Int = Int.MAX_VALUE,
  retryDelayLimitInSeconds: Long = 128,
  noinline retry: (Throwable) -> Boolean = RetryAllPredicateAlt,
  noinline deviation: () -> Double = RandomJitter()
) = retryWhen {
  completableRetryHandler(retry, maxRetries, retryDelayLimitInSeconds, deviation, it)
}

inline fun <T> Single<T>.retrySingle(
  maxRetries: Int = Int.MAX_VALUE,
  retryDelayLimitInSeconds: Long = 128,
  noinline retry: (Throwable) -> Boolean = RetryAllPredicate,
  noinline deviation: () -> Double = RandomJitter()
) = retryWhen {
  singleRetryHandler(retry, maxRetries, retryDelayLimitInSeconds, deviation, it)
}

/** retryCompletable under the name that its callers use. */
inline fun Completable.retryWithExponentialBackoff(
  maxRetries: Int = Int.MAX_VALUE,
  retryDelayLimitInSeconds: Long = 128,
  noinline retry: (Throwable) -> Boolean = RetryAllPredicateAlt,
  noinline deviation: () -> Double = RandomJitter()
) = retryCompletable(maxRetries, retryDelayLimitInSeconds, retry, deviation)

/** retrySingle under the name that its callers use. */
inline fun <T> Single<T>.retryWithExponentialBackoff(
  maxRetries: Int = Int.MAX_VALUE,
  retryDelayLimitInSeconds: Long = 128,
  noinline retry: (Throwable) -> Boolean = RetryAllPredicate,
  noinline deviation: () -> Double = RandomJitter()
) = retrySingle(maxRetries, retryDelayLimitInSeconds, retry, deviation)

// Doubles with every retry, capped at the given limit.
fun backoffDelay(retryCount: Int, retryDelayLimitInSeconds: Long): Long =
  min(1L.shl(min(retryCount, 62)) / 2, retryDelayLimitInSeconds)

inline fun completableRetryHandler(
  noinline retry: (Throwable) -> Boolean,
  maxRetries: Int, retryDelayLimitInSeconds: Long,
  noinline deviation: () -> Double,
  errors: Flowable<Throwable>
): Publisher<*> {
  // Created inside the handler, so the count starts at zero for each subscription and is shared by
  // all of that subscription's errors.
  val retryCount = Ref.IntRef()
  return errors.flatMap {
    completableRetryDecision(retry, retryCount, maxRetries, retryDelayLimitInSeconds, deviation, it)
  }
}

/**
 * The predicate runs first, so a rejected error never raises the count. The count is
 * pre-incremented: with maxRetries 3, errors one and two retry and error three is re-emitted,
 * giving three subscriptions in all. With maxRetries of 1 or less, nothing retries.
 */
inline fun completableRetryDecision(
  noinline retry: (Throwable) -> Boolean,
  retryCount: Ref.IntRef,
  maxRetries: Int,
  retryDelayLimitInSeconds: Long,
  noinline deviation: () -> Double,
  throwable: Throwable
): Publisher<*> =
  if (retry(throwable) && ++retryCount.element < maxRetries) {
    // Each timer emission re-subscribes the upstream Completable.
    val delay = (backoffDelay(retryCount.element, retryDelayLimitInSeconds) * deviation()).toLong()
    // Example: on the first retry backoffDelay gives 1 s, and jitter 0.9 turns that into 0.9,
    // which truncates to 0, so the retry is immediate. On the eighth retry backoffDelay reaches
    // the default cap of 128 s. Capping the shift at 62 keeps the value positive for huge counts.
    // On the trampoline scheduler the wait runs on the thread that delivered the error.
    Flowable.timer(delay, TimeUnit.SECONDS, Schedulers.trampoline())
  } else {
    // Emitting the error from the handler makes retryWhen terminate with that throwable.
    Flowable.error<Throwable>(throwable)
  }

inline fun singleRetryHandler(
  noinline retry: (Throwable) -> Boolean,
  maxRetries: Int,
  retryDelayLimitInSeconds: Long,
  noinline deviation: () -> Double,
  errors: Flowable<Throwable>
): Publisher<*> {
  // Same per-subscription counter as the Completable handler.
  val retryCount = Ref.IntRef()
  return errors.flatMap {
    singleRetryDecision(retry, retryCount, maxRetries, retryDelayLimitInSeconds, deviation, it)
  }
}

/**
 * Same rule as completableRetryDecision, for Single.
 */
inline fun singleRetryDecision(
  noinline retry: (Throwable) -> Boolean,
  retryCount: Ref.IntRef,
  maxRetries: Int,
  retryDelayLimitInSeconds: Long,
  noinline deviation: () -> Double,
  throwable: Throwable
): Publisher<*> =
  if (retry(throwable) && ++retryCount.element < maxRetries) {
    // Each timer emission re-subscribes the upstream Single.
    val delay = (backoffDelay(retryCount.element, retryDelayLimitInSeconds) * deviation()).toLong()
    Flowable.timer(delay, TimeUnit.SECONDS, Schedulers.trampoline())
  } else {
    Flowable.error<Throwable>(throwable)
  }
