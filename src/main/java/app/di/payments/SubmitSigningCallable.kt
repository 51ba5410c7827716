/*
 * Runs as a Callable that wraps the payment token and a one-item list holding the signing code in
 * a ChallengeInfo, then passes it to the view's showFee.
 */
package app.di.payments

import app.challenge.ChallengeInfo
import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import java.util.concurrent.Callable

class SubmitSigningCallable(
    private val interactor: PaymentExecutionInteractorImpl,
    private val paymentToken: String,
    private val signingCode: String
) : Callable<Unit> {

    override fun call() {
        submitSignature()
    }

    private fun submitSignature() {
        interactor.view.showFee(ChallengeInfo(paymentToken, listOf(signingCode)))
    }
}
