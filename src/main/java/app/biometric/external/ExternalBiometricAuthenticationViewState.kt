/*
 * Holds the immutable screen state for external biometric confirmation, whose all-default
 * construction is the initial state. It also declares the partial-state events that describe
 * changes to it. Errors are typed as Either, with a root-detection reason on the left and a login
 * state on the right, and the same type is used for retryable and fatal errors.
 */
package app.biometric.external

import app.biometric7.LoginState
import app.device3.RootDetection
import functional.util.Either

data class ExternalBiometricAuthenticationViewState(
    val message: String? = null,
    val controlCode: String? = null,
    val loading: Boolean = false,
    val success: Boolean = false,
    val canceled: Boolean = false,
    val retryableError: Either<RootDetection, LoginState>? = null,
    val fatalError: Either<RootDetection, LoginState>? = null
) {
    /**
     * Sealed, so a when over these events can be exhaustive. Success and DismissEvent are
     * singletons, while SuccessEvent and Canceled carry an explicit boolean.
     */
    sealed class PartialState {
        class SuccessEvent(val success: Boolean) : PartialState()
        class Error(val retryable: Boolean, val reason: Either<RootDetection, LoginState>) : PartialState()
        object Success : PartialState()
        data class MetadataEvent(val message: String, val controlCode: String) : PartialState()
        class Canceled(val canceled: Boolean) : PartialState()
        object DismissEvent : PartialState()
    }

    /**
     * Rebuilds the data-class format by hand with the fields in declaration order, so a new
     * property must also be added here or it will be missing from the string.
     */
    override fun toString(): String =
            "ExternalBiometricAuthenticationViewState(" +
                    "message=$message, " +
                    "controlCode=$controlCode, " +
                    "loading=$loading, " +
                    "success=$success, " +
                    "canceled=$canceled, " +
                    "retryableError=$retryableError, " +
                    "fatalError=$fatalError" +
                    ")"
}
