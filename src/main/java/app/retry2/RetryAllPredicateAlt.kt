/*
 * Accept-all retry predicate; the default for retryCompletable.
 */
package app.retry2

object RetryAllPredicateAlt : (Throwable) -> Boolean {
  override operator fun invoke(it: Throwable): Boolean {
    return shouldRetry(it)
  }

  fun shouldRetry(it: Throwable): Boolean {
    return true
  }
}
