/*
 * Drives the actions row. View states come only from the interactor's actions info, mapped through
 * toViewState, and the two click streams only call the interactor. The imported app.overview
 * TransactionDetailsActionsView is aliased as TransactionDetailsActionsInteractor, which keeps it
 * apart from this package's TransactionDetailsActionsView screen interface.
 */
package transaction.details.actions

import app.listplugin.ViewStatePresenter
import app.overview.transactiondetails.TransactionDetailsActionsView as TransactionDetailsActionsInteractor
import io.reactivex.Observable

class TransactionDetailsActionsPresenter(
    val interactor: TransactionDetailsActionsInteractor
) : ViewStatePresenter<TransactionDetailsActionsView, TransactionDetailsActionsViewState>() {

    override fun initViewStates() {
        val initialViewStateStream = interactor.observeActionsInfo().map { it.toViewState() }

        // Click streams only trigger interactor calls and emit no view states
        val newPaymentClickStream = observeViewAction(TransactionDetailsActionsView::observeNewPaymentClicks)
            .doOnNext(::onNewPaymentClicked)
            .ignoreElements()
            .toObservable<TransactionDetailsActionsViewState>()

        // Follows the same pattern as the new payment stream, but forwards clicks to
        // showPaymentRequest.
        val requestMoneyClickStream = observeViewAction(TransactionDetailsActionsView::observeRequestMoneyClicks)
            .doOnNext(::onRequestMoneyClicked)
            .ignoreElements()
            .toObservable<TransactionDetailsActionsViewState>()

        // Merging puts everything under one subscription; only the first stream actually produces
        // states.
        val viewStateStream = Observable.merge(initialViewStateStream, newPaymentClickStream, requestMoneyClickStream)

        subscribeViewStates(viewStateStream)
    }

    /**
     * The unused Unit parameter lets the method reference fit the doOnNext consumer signature.
     */
    private fun onNewPaymentClicked(unit: Unit) {
        interactor.showNewPayment()
    }

    private fun onRequestMoneyClicked(unit: Unit) {
        interactor.showPaymentRequest()
    }
}
