package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.request.opening.PaymentRequestOpeningInteractorImpl
import functional.util.PaymentResult

class PaymentRequestOpeningHandler(

    private val interactor: PaymentRequestOpeningInteractorImpl

) : (PaymentResult<PaymentInput>) -> Unit {

    override fun invoke(result: PaymentResult<PaymentInput>) {
        // Success goes to the listener and errors go to resultSubject, so this handler never
        // passes a failure to the listener.
        when (result) {
            is PaymentResult.Success -> interactor.listener.onPaymentInput(result.value)
            is PaymentResult.Error -> interactor.resultSubject.onNext(result.value)
        }
    }
}
