/*
 * Handles the outcome of biometric signing. On success it polls the payment's signing status,
 * using the control code and the interactor's biometric poll data, and maps that status through
 * SigningStatusMapper. On failure it returns a single network error or plain failure.
 */
package app.di.payments

import app.biometrics.signing.SigningResult
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.Either
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class SigningResultHandler(
    private val paymentInput: PaymentExecutionInput,
    private val interactor: PaymentExecutionInteractorImpl,
    private val controlCode: String,
    private val executionInput: PaymentExecutionInput
) : Function<SigningResult, SingleSource<out PaymentResult>> {

    override fun apply(t: SigningResult): SingleSource<out PaymentResult> {
        return when (t) {
            SigningResult.Success ->
                interactor.pollPaymentSigningStatus(PaymentSigningPollInput(controlCode, interactor.biometricPollData))
                    .flatMap(SigningStatusMapper(interactor, executionInput))
            is SigningResult.Failed -> {
                // Failure results take their priority from paymentInput, while the success path
                // passes executionInput on, and the two are separate constructor values.
                val errors = t.error
                // Only an empty error list yields a plain failure; a cause or listed errors are passed on
                val hasErrors = when (errors) {
                    is Either.Right -> errors.value.isNotEmpty()
                    is Either.Left -> true
                }
                Single.just(
                    if (hasErrors) {
                        // For example, a Left cause or a non-empty Right list gives NetworkError,
                        // and an empty Right list gives Fail.
                        PaymentResult.NetworkError(paymentInput.priority, errors)
                    } else {
                        PaymentResult.Fail(paymentInput.priority, emptyList())
                    }
                )
            }
        }
    }
}
