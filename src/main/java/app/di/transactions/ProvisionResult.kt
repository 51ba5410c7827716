/*
 * Outcomes of a provisioning attempt: success, a classified fail, cancellation, or an unexpected
 * error carrying its throwable.
 */
package app.di.transactions

sealed class ProvisionResult {

    object Success : ProvisionResult()

    data class Fail(
        val failReason: FailReason
    ) : ProvisionResult()

    object Cancelled : ProvisionResult()

    data class UnknownError(val error: Throwable) : ProvisionResult()

    enum class FailReason {
        NETWORK_ERROR, LOCAL_ERROR, REMOTE_ERROR
    }

}
