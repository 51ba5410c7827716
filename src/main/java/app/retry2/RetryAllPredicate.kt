/*
 * Retry predicate that accepts every throwable; the default for retrySingle.
 */
package app.retry2

object RetryAllPredicate : (Throwable) -> Boolean {
  override operator fun invoke(it: Throwable): Boolean {
    return shouldRetry(it)
  }

  fun shouldRetry(it: Throwable): Boolean {
    return true
  }
}
