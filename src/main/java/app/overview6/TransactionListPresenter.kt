/*
 * Turns statement data into a flat list of view states for a list screen and wires the list's
 * actions to the interactor. One replayed, shared statement stream feeds both the rendered rows
 * and a loading flag pushed to the plugin actions. Refresh, selection, click and header streams
 * run only for their side effects, and errors from them become messages sent to the listener. All
 * streams are merged into one observable before the view state is subscribed. The row list is a
 * header followed by either a loading placeholder, an empty placeholder, or dated sections of
 * transactions.
 */
package app.overview6

import accountselection.AccountSelectionView
import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.listplugin.observeQueryResult
import app.listplugin.throwableMessage
import app.overview4.EnrichedTransaction
import app.overview6.OverviewViewState.FullLoadingViewState
import app.overview6.OverviewViewState.HeaderViewState
import app.overview6.OverviewViewState.LoadingViewState
import app.overview6.OverviewViewState.NoContentViewState
import app.replay.replayingShare
import functional.util.QueryResult
import functional.util.toDateRange
import functional.util.toLocalDate
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject
import org.threeten.bp.LocalDate
import overview.statement.OverviewStatementData
import overview.statement.OverviewStatementPresenter
import java.util.TreeMap

class TransactionListPresenter(
    private val interactor: OverviewStatementPresenter,
    private val listener: ListPluginViewStateStore,
    private val pluginActions: AccountSelectionView,
    private val today: () -> LocalDate
) : ViewStatePresenter<Any, OverviewViewState>() {
  override fun initViewStates() {
    // Sharing means the row mapping and the availability check below use one upstream subscription
    // instead of two.
    val sharedData = interactor.observeStatementData().replayingShare()
    val dataStream = sharedData.map { it.toViewStates() }
    val freshQueryStream = listener.fullRefreshStream()
        .flatMap { loadOlderTransactions(it) }

    val loadOlderQueryStream = pluginActions.observeSelectionChanges()
        .flatMap { loadQueryStream(it) }
    // Only changes of the more-to-load flag reach the plugin actions. The stream then completes
    // empty, so it adds no view states to the merge.
    val olderItemAvailabilityStream = sharedData.map(OverviewStatementData::hasMoreOlderTransactionsToLoad)
        .distinctUntilChanged()
        .doOnNext { pluginActions.setLoading(it) }
        .ignoreElements()
        .toObservable<Any>()

    val transactionClicks = PublishSubject.create<String>()
    bindActions {
      add(viewActionBinding(transactionClicks, TransactionItemUi::transactionClicks))
    }
    val transactionClickStream = transactionClicks
        .doOnNext { interactor.openTransaction(it) }
        .ignoreElements()
        .toObservable<Any>()

    val headerClicks = PublishSubject.create<Unit>()
    bindActions { add(viewActionBinding(headerClicks, TransactionHeaderUi::headerClicks)) }
    val searchClickStream = headerClicks
        .doOnNext { onSearchClicked(it) }
        .ignoreElements()
        .toObservable<Any>()

    val streams: Observable<Any> = Observable.mergeArray(
        dataStream,
        freshQueryStream,
        loadOlderQueryStream,
        olderItemAvailabilityStream,
        transactionClickStream,
        searchClickStream
    )
    streams.subscribeViewState()
  }

  private fun onSearchClicked(unit: Unit) {
    interactor.onRetry()
  }

  private fun loadOlderTransactions(unit: Unit): ObservableSource<Unit> {
    return interactor.observeErrors().observeQueryResult(listener)
  }

  /**
   * A failed query result is mapped to a message. A thrown error is also turned into a message, so
   * the selection stream keeps running instead of terminating.
   */
  private fun loadQueryStream(it: Unit): ObservableSource<Unit> = interactor.observeNavigation()
      .flatMapObservable { it.mapQueryResult() }
      .onErrorResumeNext(::mapQueryError)

  private fun QueryResult.mapQueryResult(): ObservableSource<Unit> = when (this) {
    // Successful results produce nothing; only error results dispatch a message.
    !is QueryResult.ErrorResult -> Observable.empty()
    is QueryResult.ErrorResult ->
      Completable.fromAction(ResultDispatcher(this@TransactionListPresenter, errorResultMessage()))
          .toObservable<Unit>()
  }

  private fun mapQueryError(error: Throwable): ObservableSource<Unit> =
      Completable.fromAction(ResultDispatcher(this, error.throwableMessage())).toObservable()

  private fun OverviewStatementData.toViewStates(): ArrayList<Any> {
    val data = transactions
    // The extra capacity covers the header, section markers and the trailing loader without
    // regrowth in typical cases.
    val result = ArrayList<Any>(data.size + 5)
    result.add(HeaderViewState(searchEnabled = searchEnabled))
    // Until the first query finishes, the full-screen loader is shown even if some transactions
    // are already present.
    if (initialQueryDone.not()) result.add(FullLoadingViewState())
    else if (data.isEmpty()) result.add(NoContentViewState())
    else {
      val now = today()
      val yesterday = now.minusDays(1)
      // Subtracting dayOfMonth minus one gives the first of the month: on day 15 it subtracts 14,
      // giving day 1.
      val monthStart = now.minusDays(now.dayOfMonth.toLong() - 1)
      val recentDateRange = monthStart.toDateRange(now)
      // Sections: today, yesterday, rest of the current month, then one per earlier month
      val dataWithMarkers = data.groupByTo(TreeMap<StatementSortKey, MutableList<EnrichedTransaction>>()) {
        val date = it.date.toLocalDate()
        // Order matters: today and yesterday are tested before the month range. On the first of a
        // month, yesterday falls outside the range but still gets its own marker.
        when {
          date == now -> StatementSortKey.StartMarker
          date == yesterday -> StatementSortKey.EndMarker
          recentDateRange.contains(date) -> StatementSortKey.DividerMarker
          else -> StatementSortKey.Month(date.month, date.year)
        }
      }
      // Sections come out in descending key order, so the sort key's ordering decides where each
      // marker lands. Within a section, transactions keep their input order.
      dataWithMarkers.descendingKeySet()
          .forEach {
            result.add(it.sectionType)
            dataWithMarkers[it]?.let {
              it.map { t -> t.toTransactionViewState() }
                  .let(result::addAll)
            }
          }
      // The older-items loader goes last, after every section, and only when the data says more
      // can be fetched.
      if (hasMoreOlderTransactionsToLoad) result.add(LoadingViewState())
    }
    return result
  }

  /**
   * Runs when its completable is subscribed and forwards one message to the presenter's listener.
   */
  class ResultDispatcher(
    private val presenter: TransactionListPresenter,
    private val message: ListPluginMessage
  ) : Action {
    override fun run() {
      presenter.listener.emitMessage(message)
    }
  }

}
