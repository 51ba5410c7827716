/*
 * Ties transfer screens, payment flows and payment request callbacks to one TransferRouter, mostly
 * by forwarding each callback to a single router call. Activation starts both plugin registries
 * through routeWhenActive and can pause at once. Payment results pass through one shared field to
 * whoever observes them. Methods that return streams go through routerOrEmpty and wrap the router
 * call's value in Maybe.just.
 */
package com.belleto.mobile.business.transfer

import account.selection.AccountService
import app.di.payments.PaymentResult.NeedsAcceptance as PaymentNeedsAcceptance
import app.di.payments.PaymentResult.Success as PaymentSuccess
import app.factories.core3.SelectedCustomer
import app.factory.transfer.TransferFlowDismissListener
import app.payment.request.PaymentRequestListener
import app.router.RouterInteractor
import app.transfer.TransferNavigator
import app.transfer.TransferRouter
import app.transfer.TransferView
import app.transfer.payment.PaymentFlowListener
import app.transfer.payment.PaymentRequestOpeningListener
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Either
import java.math.BigDecimal
import app.pubsub.c_2
import payment.PaymentResultListener
import prilaren.PluginRegistry
import b40.Maybe
import b40.Observable
import transfer.search.PaymentScreen as TransferStateListener

internal class TransferInteractorImpl(
    private val accountRepository: AccountService,
    private val selectedCustomer: SelectedCustomer,
    val pauseWhenActive: Boolean,
    private val generalPluginManager: PluginRegistry,
    private val transfersPluginManager: PluginRegistry
) : RouterInteractor<TransferRouter>(),
    TransferView,
    TransferNavigator,
    PaymentFlowListener,
    TransferStateListener,
    PaymentResultListener,
    PaymentRequestListener,
    TransferFlowDismissListener, PaymentRequestOpeningListener {

    /**
     * showPaymentResult passes results in here, and observeResult returns this same object, so the
     * two methods share it.
     */
    private val paymentResults: c_2<Either<PaymentNeedsAcceptance, PaymentSuccess>> =
        c_2.E1()

    override fun onActivate2() {
        // General plugins are activated before transfer plugins. With pauseWhenActive set, onPause
        // runs right after both, inside the same block.
        routeWhenActive {
            generalPluginManager.activate(this)
            transfersPluginManager.activate(this)
            if (pauseWhenActive) {
                onPause()
            }
        }
    }

    override fun onCompleted() {
        requireRouter().hideLoading()
    }

    override fun onBack(input: PaymentInput?) {
        val router = requireRouter()
        // A non-null input reopens the payment form without the QR first step before retrying. A
        // null input only retries.
        if (input != null) {
            router.showPayment(input, false)
        }
        router.retry()
    }

    /**
     * The limit is the selected customer's account count, looked up by that customer's id.
     */
    override fun observeLimit() =
        accountRepository
            .observeAccountCount(selectedCustomer.id)

    override fun showPaymentResult(result: Either<PaymentNeedsAcceptance, PaymentSuccess>) {
        // The router's onStart is called before the result is handed on.
        requireRouter().onStart()

        paymentResults.c(result)
    }

    override fun observeState() =
        routerOrEmpty()
            .v { Maybe.just(it.observeTransferState()) }

    override fun dismissResult() {
        requireRouter().showLoading()
    }

    /**
     * A null input is forwarded unchanged, together with the QR flag.
     */
    override fun openPayment(input: PaymentInput?, shouldShowQrInFirstStep: Boolean) {
        requireRouter().showPayment(input, shouldShowQrInFirstStep)
    }

    /**
     * Both accountId and balance may be null and are passed unchanged to the router.
     */
    override fun createTransfer(accountId: String?, balance: BigDecimal?) =
        routerOrEmpty()
            .v {
                Maybe.just(it.createTransferRoute(accountId, balance))
            }

    override fun openDetails(displayedPluginType: TransferRecipientType) =
        routerOrEmpty()
            .v {
                Maybe.just(it.openTransferDetails(displayedPluginType))
            }

    override fun onStop() {
        requireRouter().onStop()
    }

    /** An opened payment request's payment: the payment form with it, in place of the opening. */
    override fun onPaymentInput(input: PaymentInput) {
        // The true here is the flag that startPayment forwards as forcePaymentFlow.
        requireRouter().startPaymentRoute(input, true)
    }

    /** Back from the payment request opening: the opening goes. */
    override fun openPaymentRequest() {
        requireRouter().onResume()
    }

    override fun openRecipient(paymentId: String) =
        routerOrEmpty()
            .v {
                Maybe.just(it.openHistory(paymentId))
            }

    override fun onRequestCompleted() {
        // Both this and onStop end in the router's onStop.
        requireRouter().onStop()
    }

    override fun onBackPressed() {
        requireRouter().showSuccess()
    }

    override fun startPayment(paymentInput: PaymentInput, forcePaymentFlow: Boolean) =
        routerOrEmpty()
            .v {
                Maybe.just(it.startPaymentRoute(paymentInput, forcePaymentFlow))
            }

    override fun observeResult(): Observable<Either<PaymentNeedsAcceptance, PaymentSuccess>> =
        paymentResults

    override fun close() {
        requireRouter().showError()
    }
}
