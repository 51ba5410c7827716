/*
 * Outcome of a token action: success, cancellation, or failure carrying a cause.
 */
package app.di.transactions

sealed class TokenActionResult {
    object Success : TokenActionResult()

    data class Failed(
        val cause: Throwable = UnknownError()
    ) : TokenActionResult()

    object Cancelled : TokenActionResult()
}
