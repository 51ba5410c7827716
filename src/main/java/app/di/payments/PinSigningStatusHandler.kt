/*
 * Turns a PIN signing status into a payment result. On success the interactor executes the payment
 * with the stored input. On failure the result is either a network error carrying the errors or a
 * plain failure.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.Either
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PinSigningStatusHandler(
    private val interactor: PaymentExecutionInteractorImpl,
    private val input: PaymentExecutionInput
) : Function<SigningStatus, SingleSource<out PaymentResult>> {

    override fun apply(t: SigningStatus): SingleSource<out PaymentResult> {
        // The confirmation view is shown before the branch is chosen, so it appears for both
        // success and failure.
        interactor.view.showConfirmation()
        return when (t) {
            SigningStatus.Success ->
                interactor.executePayment(input)

            is SigningStatus.Failed -> {
                val errors = t.error
                // Only an empty error list yields a plain failure; a cause or listed errors are passed on
                val hasErrors = when (errors) {
                    is Either.Right -> errors.value.isNotEmpty()
                    is Either.Left -> true
                }
                Single.just(
                    if (hasErrors) {
                        // For example, a Right holding two errors or any Left gives NetworkError,
                        // while a Right with an empty list gives Fail.
                        PaymentResult.NetworkError(input.priority, errors)
                    } else {
                        PaymentResult.Fail(input.priority, emptyList())
                    }
                )
            }
        }
    }

}
