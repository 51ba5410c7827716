/*
 * Routes the outcome of opening a payment input: on Success the value goes to the interactor's
 * listener, and on Failure the error is pushed into the interactor's result subject.
 */
package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.request.opening.PaymentRequestOpeningInteractorImpl
import functional.util.Outcome

class PaymentRequestOpeningHandler(

    private val interactor: PaymentRequestOpeningInteractorImpl

) : (Outcome<PaymentInput>) -> Unit {

    override fun invoke(result: Outcome<PaymentInput>) {
        when (result) {
            is Outcome.Success -> interactor.listener.onPaymentInput(result.value)
            is Outcome.Failure -> interactor.resultSubject.onNext(result.error)
        }
    }
}
