/*
 * Retry predicate that accepts only the WalletLogRetryableError singleton, compared by identity.
 */
package app.wallet3

/**
 * Matches retry-able errors
 */
object RetryableErrorMatcher : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = error === WalletLogRetryableError
}
