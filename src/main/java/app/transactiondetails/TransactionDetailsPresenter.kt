/*
 * Turns view events and overview data into view states. Back clicks only clear the interactor's
 * error, and new payment clicks only refresh the overview; neither emits a state. Details states
 * come from combining the overview, the account list and the loading stream, and all three streams
 * are merged into the bound view state.
 */
package app.transactiondetails

import app.architect.Presenter
import app.common2.Failure
import app.factory.transactiondetails.OverviewDataSource
import functional.util.Absent
import functional.util.Some
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.Observable.merge
import io.reactivex.rxkotlin.Observables
import overview.StringResources

internal class TransactionDetailsPresenter(
        private val interactor: OverviewDataSource
) : Presenter<TransactionDetailsView, TransactionDetailsViewState>() {

    override fun bindIntents() {
        val backClickStream = createBinding(TransactionDetailsView::observeBackClicks)
                .doOnNext { interactor.clearError() }
                .ignoreElements()
                .toObservable<TransactionDetailsViewState>()
        // switchMapCompletable drops a running refresh when another click arrives.
        val newPaymentClicksStream = createBinding(TransactionDetailsView::observeNewPaymentClicks)
                .switchMapCompletable { interactor.refreshOverview() }
                .toObservable<TransactionDetailsViewState>()
        // Loads once right away, then again on every refresh request
        val transactionDetailsStream = Observable.merge(just(Unit), createBinding(TransactionDetailsView::observeRefreshRequests))
                .switchMap {
                    // combineLatest emits nothing until the overview, accounts and loading streams
                    // have each emitted once. switchMap drops the previous combination on every
                    // refresh request.
                    Observables.combineLatest(interactor.observeOverview(),
                                              interactor.loadAccounts().toObservable(),
                                              interactor.observeLoading())
                            .map { (details, accountSummary, newPaymentEnabled) ->
                                when (details) {
                                    is Some -> TransactionDetailsViewState(details.value.toDetails(accountSummary.getOrNull()), newPaymentEnabled)
                                    // An absent overview item becomes a fatal error state with the
                                    // generic error text.
                                    Absent -> TransactionDetailsViewState(fatalError = Failure.UnknownFailure(NoSuchElementException(), StringResources.GENERIC_ERROR))
                                }
                            }
                }
        bindViewState(merge(
                backClickStream,
                newPaymentClicksStream,
                transactionDetailsStream))
    }
}
