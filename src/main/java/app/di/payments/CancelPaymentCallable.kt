/*
 * Runs as a Callable whose call passes the stored payment id to the interactor's view through
 * showPaymentId and returns Unit.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import java.util.concurrent.Callable

class CancelPaymentCallable(
    private val interactor: PaymentExecutionInteractorImpl,
    private val paymentId: String
) : Callable<Unit> {

    override fun call() {
        stopExecution()
    }

    private fun stopExecution() {
        interactor.view.showPaymentId(paymentId)
    }
}
