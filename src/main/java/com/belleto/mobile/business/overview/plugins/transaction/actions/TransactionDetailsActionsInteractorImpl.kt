/*
 * Serves the payment actions on one transaction's details screen. The transaction stream is built
 * once from transactionId and shared, so both tap handlers and observeActionsInfo reuse one
 * upstream subscription. Each tap handler takes the first present transaction and routes to a
 * payment screen through the nullable router. observeActionsInfo turns every emission into the two
 * enable flags. Tap subscriptions are registered with addDisposable, so they end with the
 * interactor.
 */
package com.belleto.mobile.business.overview.plugins.transaction.actions

import app.feature3.FeatureRepository
import app.overview.transactiondetails.PaymentView
import app.overview.transactiondetails.TransactionDetailsActionsInfo
import app.overview.transactiondetails.TransactionDetailsActionsView
import app.overview4.EnrichedTransaction
import com.jakewharton.rx.replayingShare
import app.router.ResultMapper
import app.router.RouterInteractor
import app.factories.core3.SelectedCustomer
import com.belleto.mobile.business.overview.Transaction
import functional.util.Optional
import functional.util.getOrElse
import functional.util.map
import util.filterPresent
import util.subscribeOnMain
import io.reactivex.Observable

class TransactionDetailsActionsInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val transactionId: String,
    private val observeTransaction: ResultMapper<String, Observable<Optional<EnrichedTransaction>>>,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<PaymentView>(), TransactionDetailsActionsView {

    /**
     * replayingShare keeps one upstream subscription while anyone is subscribed and hands the last
     * value to each new subscriber, so a tap after the screen has loaded navigates at once instead
     * of waiting for a fresh emission.
     */
    private val transactionStream: Observable<Optional<EnrichedTransaction>> =
        observeTransaction(transactionId)
            .replayingShare()

    /**
     * An empty Optional is skipped, and take(1) completes after the first present transaction, so
     * one tap navigates at most once. If no router is attached, nothing happens. The request asks
     * for the transaction's amount to its own account; the new payment is the payment form filled
     * from the transaction.
     */
    override fun showPaymentRequest() {
        addDisposable(
            transactionStream
                .filterPresent()
                .take(1)
                .subscribeOnMain {
                    router
                        ?.showPaymentAmount(
                            recipientInfo = it.reference,
                            paymentAmount = it.amount
                        )
                })
    }

    override fun showNewPayment() {
        // Each tap adds its own subscription. If the transaction is never present, that
        // subscription stays open until it is disposed.
        addDisposable(
            transactionStream
                .filterPresent()
                .take(1)
                .subscribeOnMain {
                    router
                        ?.showPayment(paymentInput = it.toPaymentInput())
                })
    }

    override fun observeActionsInfo(): b40.o_2<TransactionDetailsActionsInfo> {
        // Each emission gives one info object, and an empty Optional gives both flags false.
        // newPaymentEnabled needs all four checks, e.g. a GENERAL transaction with a blank
        // counterparty account stays disabled. paymentRequestEnabled depends only on the customer
        // but is still false while no transaction is present.
        return b40.o_2.from(transactionStream.map { details ->
            details
                .map { transaction ->
                    TransactionDetailsActionsInfo(
                        newPaymentEnabled = transaction.counterpartyAccount.isNotBlank()
                                && transaction.counterparty.isNotBlank()
                                && transaction.type == Transaction.Type.GENERAL
                                && featureRepository.isFeatureEnabled("feature_transaction_details_to_new_payment"),
                        paymentRequestEnabled = !selectedCustomer.isBusinessEntity
                    )
                }
                .getOrElse { TransactionDetailsActionsInfo(false, false) }
        })
    }
}
