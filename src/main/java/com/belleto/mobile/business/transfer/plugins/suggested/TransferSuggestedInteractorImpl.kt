/*
 * Connects the suggested-payment repository to the payment screen. setReference looks up one
 * suggested payment by id and, on success, hands its payment input to the router's submitPayment.
 * getRecentPayments and getPaymentState pass repository results for the selected customer through
 * o_2.from and w_2.from, and showEmptyState asks the router to confirm.
 */
package com.belleto.mobile.business.transfer.plugins.suggested

import app.factories.core3.SelectedCustomer
import app.payment.transfer.PaymentHistoryView
import app.payment.transfer.PaymentView
import app.router.RouterInteractor
import b40.o_2
import b40.w_2
import functional.util.QueryResult
import functional.util.subscribeWithHandler
import app.meldavik.SuggestedPayment
import app.meldavik.SuggestedPaymentRepository

class TransferSuggestedInteractorImpl(
    private val suggestedPaymentsRepository: SuggestedPaymentRepository,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<PaymentView>(), PaymentHistoryView {

    override fun setReference(suggestedPaymentId: String) {
        // The subscription is registered through addDisposableOnMain, and if no router is attached
        // when the result arrives, nothing is submitted.
        addDisposableOnMain(
            suggestedPaymentsRepository.getSuggestedPayment(suggestedPaymentId)
                .subscribeWithHandler(
                    onSuccess = {
                        getRouterOrNull()?.submitPayment(it.toPaymentInput())
                    }
                )
        )
    }

    override fun getRecentPayments(): o_2<List<SuggestedPayment>> =
        b40.o_2.from(suggestedPaymentsRepository.getSuggestedPayments(selectedCustomer.id))

    /**
     * This uses requireRouter, unlike setReference, so a router must already be attached when it
     * is called.
     */
    override fun showEmptyState() = requireRouter().confirmPayment()

    /**
     * Removal is keyed only by the selected customer's id, not by any particular suggested payment
     * id.
     */
    override fun getPaymentState(): w_2<QueryResult> =
        b40.w_2.from(suggestedPaymentsRepository.removeSuggestedPayment(
            customerId = selectedCustomer.id
        ))
}
