/*
 * Shows failed payment outcomes. A Fail result is wrapped as Left and a NetworkError as Right,
 * then passed to the interactor's route. Every other result is ignored.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.left
import functional.util.right
import io.reactivex.functions.Consumer
import app.di.payments.PaymentResult as PaymentExecutionResult

class PaymentExecutionResultConsumer(
    private val executionInteractor: PaymentExecutionInteractorImpl
) : Consumer<PaymentExecutionResult> {

    override fun accept(result: PaymentExecutionResult) {
        val viewState = when (result) {
            is PaymentExecutionResult.Fail -> result.left()
            is PaymentExecutionResult.NetworkError -> result.right()
            else -> null
        }
        // Null means the result was neither failure type, so nothing is shown.
        viewState?.let { state ->
            executionInteractor.route().showPaymentOutcome(state)
        }
    }
}
