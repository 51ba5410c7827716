/*
 * Backs the predefined-payments screen for the selected customer. The list and the details query
 * are both fetched from the repository by that customer's id. The add button opens the add flow.
 * Choosing an entry loads that payment by its id and opens a payment form prefilled through
 * toPaymentInput.
 */
package com.belleto.mobile.business.transfer.plugins.predefined

import b40.o_2
import b40.w_2
import app.factories.core3.SelectedCustomer
import functional.util.QueryResult
import io.reactivex.rxkotlin.subscribeBy
import app.router.RouterInteractor
import meltevel.PredefinedPayment
import meltevel.PredefinedPaymentRepository
import velnoto.TransferPredefinedInteractor
import velnoto.TransferPredefinedView

class VelnoToInteractorImpl(
    private val predefinedPaymentsRepository: PredefinedPaymentRepository,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<TransferPredefinedView>(),
    TransferPredefinedInteractor {

    override fun observePredefinedPayments(): o_2<List<PredefinedPayment>> {
        return b40.o_2.from(predefinedPaymentsRepository
            .getPredefinedPayments(selectedCustomer.id))
    }

    override fun onAddClicked() {
        requireRouter().openAddPayment()
    }

    override fun onPaymentSelected(predefinedPaymentId: String) {
        // If the router is detached by the time the payment arrives, the selection is dropped
        // without opening anything.
        predefinedPaymentsRepository
            .observePredefinedPayment(predefinedPaymentId)
            .subscribeBy { payment ->
                getRouterOrNull()?.openPayment(payment.toPaymentInput())
            }
            .addTo(this)
    }

    override fun observeCustomer(): w_2<QueryResult> {
        return predefinedPaymentsRepository.getPredefinedPaymentDetails(selectedCustomer.id)
    }
}
