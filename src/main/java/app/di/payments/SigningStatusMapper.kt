/*
 * Turns a signing status into a payment execution result for an RxJava flatMap. Success executes
 * the payment through the interactor with the stored input; failure becomes an immediate result.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.Either
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.di.payments.PaymentResult as PaymentExecutionResult

class SigningStatusMapper(
    private val executionInteractor: PaymentExecutionInteractorImpl,
    private val input: PaymentExecutionInput
) : Function<SigningStatus, SingleSource<out PaymentExecutionResult>> {

    override fun apply(status: SigningStatus): SingleSource<out PaymentExecutionResult> {
        return mapSigningStatus(status)
    }

    private fun mapSigningStatus(
        signingStatus: SigningStatus
    ): SingleSource<out PaymentExecutionResult> = when (signingStatus) {
        // The Single from executePayment is returned as is, so its result or error passes straight
        // downstream.
        SigningStatus.Success -> executionInteractor.executePayment(input)
        is SigningStatus.Failed -> {
            val priority = input.priority
            // The failure rules match PaymentSigningMethodRouter. A Right holding ["code"] gives a
            // NetworkError with that Either. A Right holding an empty list gives a Fail with no
            // errors. Any Left throwable gives a NetworkError.
            Single.just(when (signingStatus.error) {
                is Either.Right -> {
                    if (signingStatus.error.value.isNotEmpty()) {
                        PaymentExecutionResult.NetworkError(priority, error = signingStatus.error)
                    } else {
                        PaymentExecutionResult.Fail(priority, emptyList())
                    }
                }
                is Either.Left -> PaymentExecutionResult.NetworkError(priority, error = signingStatus.error)
            })
        }
    }
}
