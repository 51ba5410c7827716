/*
 * Retry screen state; information and fatalError both default to null.
 */
package app.retry

data class RetryViewState(
    val information: RetryInformation? = null,
    val fatalError: Throwable? = null
)
