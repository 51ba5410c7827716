/*
 * Maps the user's PIN input to a payment result for use in an Rx flatMap. A submitted PIN is sent
 * with the payment token for signing, and the returned status goes to PinSigningStatusHandler. A
 * cleared PIN ends the flow with a failure.
 */
package app.di.payments

import android.os.OperationCanceledException
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.left
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class PinChallengeHandler(
    private val interactor: PaymentExecutionInteractorImpl,
    private val paymentToken: String,
    private val input: PaymentExecutionInput
) : Function<PinInputState, SingleSource<out PaymentResult>> {

    override fun apply(t: PinInputState): SingleSource<out PaymentResult> {
        return when (t) {
            is PinInputState.PinSubmitted -> {
                interactor.signPaymentWithPin(PinSigningInfo(paymentToken, t.password))
                    .flatMap(PinSigningStatusHandler(interactor, input))
            }
            PinInputState.PinCleared -> {
                // A cleared PIN returns to the confirmation view and yields a Fail with no errors
                // and a cancellation exception as its Left cause.
                interactor.view.showConfirmation()
                Single.just(
                    PaymentResult.Fail(
                        input.priority,
                        emptyList(),
                        left(OperationCanceledException("PIN calculator signing cancelled by user"))
                    )
                )
            }
        }
    }
}
