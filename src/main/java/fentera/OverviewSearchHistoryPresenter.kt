/*
 * Feeds the search history list from the interactor's account names and routes keyword clicks back
 * to the interactor. Each emitted name list becomes a list of item states. Clicks arrive through a
 * relay that actionBindings connects to any OverviewSearchHistoryView, and each click calls
 * selectAccount without adding anything to the bound stream.
 */
package fentera

import app.listplugin.ViewStatePresenter
import app.overview7.AccountSelectionView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OverviewSearchHistoryPresenter constructor(
  private val interactor: AccountSelectionView
) : ViewStatePresenter<OverviewSearchHistoryView, OverviewSearchHistoryViewState>() {

  /**
   * Produces one state per name, in the same order, and each id follows the default prefix rule,
   * so ["rent", "flat"] gives two items keyed by those keywords.
   */
  private fun mapToViewStates(searchHistoryList: List<String>): List<OverviewSearchHistoryViewState> =
    searchHistoryList.map(::OverviewSearchHistoryViewState)

  override fun initViewStates() {
    val searchHistoryStream: Observable<List<OverviewSearchHistoryViewState>> =
      interactor.observeAccountNames()
        .map(::mapToViewStates)

    val historyItemClicks: PublishSubject<String> = PublishSubject.create()
    this.actionBindings += ViewActionBinding(
      relay = historyItemClicks,
      binder = OverviewSearchHistoryView::observeKeywordClicks,
      matches = { it is OverviewSearchHistoryView }
    )

    // Clicks only trigger the interactor; they emit no view states themselves
    val historyItemClickStream: Observable<List<OverviewSearchHistoryViewState>> =
      historyItemClicks
        .doOnNext(interactor::selectAccount)
        .ignoreElements()
        .toObservable<List<OverviewSearchHistoryViewState>>()

    // Merging lets one subscription drive both streams, but only the account-name stream ever
    // emits lists.
    val searchHistoryItemStream: Observable<List<OverviewSearchHistoryViewState>> =
      Observable.merge(searchHistoryStream, historyItemClickStream)

    this.bindStream(searchHistoryItemStream)
  }
}
