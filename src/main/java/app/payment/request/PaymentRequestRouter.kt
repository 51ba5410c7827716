/*
 * Function object that sends a PaymentRequestScreen to the confirmation step when active is true
 * and to the summary otherwise. Either way it passes the selected customer's name and both parts
 * of args.
 */
package app.payment.request

import com.belleto.mobile.business.transfer.request.PaymentRequestInteractorImpl

class PaymentRequestRouter(
    private val args: Pair<PaymentRequestCreationInput, String>,
    private val active: Boolean,
    private val interactor: PaymentRequestInteractorImpl
) : (PaymentRequestScreen) -> Unit {

    override fun invoke(screen: PaymentRequestScreen) {
        if (active) {
            screen.openConfirmation(interactor.selectedCustomer.name, args.first, args.second)
        } else {
            screen.openSummary(interactor.selectedCustomer.name, args.first, args.second)
        }
    }
}
