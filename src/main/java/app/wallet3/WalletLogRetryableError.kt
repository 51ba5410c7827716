/*
 * Singleton error that WalletLogSender emits to mark a failed log send as worth retrying.
 */
package app.wallet3

object WalletLogRetryableError : Throwable("Log could not be sent, but should be retried")
