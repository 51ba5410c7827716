/*
 * Turns the outcome of an alias lookup into the next step. A failure's error goes to the
 * interactor's results, an empty success asks the interactor's view to show the not-found state,
 * and a found alias becomes a PaymentInput handed to the interactor's listener. The handler keeps
 * no state of its own, and everything it reads comes from the interactor when it is invoked.
 */
package alias3

import com.belleto.mobile.business.transfer.alias.AliasResolvingInteractorImpl
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Absent
import functional.util.Optional
import functional.util.Outcome
import functional.util.Some

class AliasResultHandler(private val interactor: AliasResolvingInteractorImpl): (Outcome<Optional<AliasResolvingResult>>) -> Unit {

    override fun invoke(result: Outcome<Optional<AliasResolvingResult>>) {
        when (result) {
            is Outcome.Success -> {
                when (val alias: Optional<AliasResolvingResult> = result.value) {
                    Absent -> {
                        // The safe call means nothing happens when no view is attached.
                        interactor.view?.showAliasNotFound()
                    }
                    is Some -> {
                        val resolvedAlias = alias.value
                        val customerName = resolvedAlias.recipientName
                        val customerAccountNo = resolvedAlias.recipientIban
                        val contactName = interactor.phoneContactName.getOrNull()
                        val formattedPhoneNumber = interactor.phoneNumber
                        // The contact name, when known, is prefixed with a space: "Ann" and "+49
                        // 170 1234" give "Ann +49 170 1234". Without a contact name, only the
                        // number is used.
                        val formattedRecipientPhoneNumber = if (contactName != null) "$contactName $formattedPhoneNumber" else formattedPhoneNumber
                        val optionalPaymentDescription = interactor.paymentDescription
                        // The phone label goes into recipientNameInfo, while the resolved IBAN
                        // travels separately in recipientIban.
                        val paymentInput = PaymentInput(recipientName = customerName, recipientNameInfo = formattedRecipientPhoneNumber, recipientIban = customerAccountNo, description = optionalPaymentDescription)
                        interactor.listener.onPaymentInput(paymentInput)
                    }
                }
            }
            is Outcome.Failure -> interactor.results.accept(result.error)
        }
    }
}
