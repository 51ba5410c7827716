/*
 * Produces loan offer view states by merging three streams. The first maps active-account updates
 * into a list of zero or one state. The second reloads the query result on each full refresh. The
 * third calls clearSelection on each click and emits nothing.
 */
package app.factories.core4

import app.di.overview2.SettingsView
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import functional.util.orNull
import io.reactivex.Observable

internal class OverviewLoanOfferPresenter(
	private val interactor: SettingsView,
	private val listener: ListPluginViewStateStore
) : ViewStatePresenter<OverviewLoanOfferView, OverviewLoanOfferViewState>() {

	override fun initViewStates() {
		val loanOfferStream = interactor.observeActiveAccounts()
			.map { loanOffer -> listOfNotNull(loanOffer.orNull?.toViewState()) }

		val queryStream = listener.fullRefreshStream()
			.switchMap { interactor.loadSettings().observeQueryResult<List<OverviewLoanOfferViewState>>(listener) }

		val loanOfferClickStream = action(OverviewLoanOfferView::observeLoanOfferClicks)
			.doOnNext { interactor.clearSelection() }
			.ignoreElements()
			.toObservable<List<OverviewLoanOfferViewState>>()

		val viewStates = Observable.merge(loanOfferStream, queryStream, loanOfferClickStream)
		subscribeViewStates(viewStates)
	}
}
