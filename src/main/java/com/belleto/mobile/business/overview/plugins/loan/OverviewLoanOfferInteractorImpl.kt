/*
 * Drives the overview's small loan offer card for the selected customer. A single replayed offer
 * stream is built at construction. It feeds both observeActiveAccounts and clearSelection.
 * Restricted customers get Absent and a Success result without any query. clearSelection takes the
 * current offer, resolves its internet bank link and passes the link to the router.
 */
package com.belleto.mobile.business.overview.plugins.loan

import app.di.cards2.LoanOffer
import app.di.overview2.SettingsRouter
import app.di.overview2.SettingsView
import app.domain.UrlComponents
import app.factories.core3.SelectedCustomer
import app.replay.replayingShare
import app.router.ResultMapper
import app.router.RouterInteractor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.getOrThrow
import functional.util.subscribeBy

internal class OverviewLoanOfferInteractorImpl(
    private val selectedCustomer: SelectedCustomer,
    private val queryLoanOffers: ResultMapper<String, Single<QueryResult>>,
    private val observeSmallLoanOffer: ResultMapper<String, Observable<Optional<LoanOffer>>>,
    private val getLoanOfferIbankLink: ResultMapper<LoanOffer, Single<UrlComponents>>,
) : RouterInteractor<SettingsRouter>(), SettingsView {

    /**
     * replayingShare gives later subscribers, such as clearSelection's firstOrError, the latest
     * offer without starting another upstream subscription.
     */
    private val smallLoanOfferStream: Observable<Optional<LoanOffer>> =
        observeSmallLoanOffer(selectedCustomer.id).replayingShare()

    private companion object {

        // getOrThrow needs the offer to be present when the link is requested.
        fun fetchIbankLink(interactor: OverviewLoanOfferInteractorImpl, it: Optional<LoanOffer>): SingleSource<UrlComponents> =
            interactor.getLoanOfferIbankLink(it.getOrThrow())

        // Every query result, whatever its value, is reported as Success.
        fun toSuccessResult(it: QueryResult): QueryResult =
            QueryResult.Success
    }

    override fun observeActiveAccounts(): Observable<Optional<LoanOffer>> =
        if (!selectedCustomer.isRestricted()) {
            smallLoanOfferStream
        } else {
            Observable.just(
                Absent
            )
        }

    override fun clearSelection() {
        // firstOrError takes only the current offer, so each call resolves at most one link.
        val ibankLink = smallLoanOfferStream.firstOrError()
            .flatMap { loanOffer -> fetchIbankLink(this, loanOffer) }
        // Only a successfully resolved link reaches toIbank.
        RouterInteractor.addDisposableOnMain(this, ibankLink.subscribeBy(onSuccess = requireRouter()::toIbank))
    }

    override fun loadSettings(): Single<QueryResult> {
        return if (!selectedCustomer.isRestricted()) {
            queryLoanOffers(selectedCustomer.id).map { toSuccessResult(it) }
        } else {
            Single.just(QueryResult.Success)
        }
    }
}
