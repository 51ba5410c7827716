/*
 * Closed set of signing outcomes: success carrying a Signature, a retryable error flagged with
 * whether a reset is needed, or cancellation.
 */
package signature

import java.security.Signature

sealed class SignatureResult {

    data class Success(val signature: Signature) : SignatureResult()
    data class RetryableError(val needsReset: Boolean) : SignatureResult()
    internal object Cancelled : SignatureResult()
}
