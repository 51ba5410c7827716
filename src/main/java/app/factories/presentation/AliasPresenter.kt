/*
 * Turns services payment data and user clicks into the list of view states for a list plugin. Data
 * from the interactor's observeData goes through buildViewStates. Each full refresh from the store
 * starts a new payment data load. The click streams only call interactor actions. All the streams
 * are merged into the one observable that initViewStates sets as the presenter's view state
 * source.
 */
package app.factories.presentation

import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentAliasViewState as AliasViewState
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentGiroViewState as GiroViewState
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentHeaderViewState as HeaderViewState
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentStatementViewState as StatementViewState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single
import payments2.ServicesPaymentData
import payments2.ServicesPaymentView

internal class AliasPresenter(
  private val interactor: ServicesPaymentView,
  private val listener: ListPluginViewStateStore,
) : ViewStatePresenter<Any, ServicesPaymentViewState>() {

  override fun initViewStates() {
    val paymentDataStream = interactor
        .observeData()
        .map { buildViewStates(it) }

    // switchMap disposes any load still in flight when a new full refresh arrives, so only the
    // latest load can emit.
    val queryStream = listener
        .fullRefreshStream()
        .switchMap { createAliasFlow(interactor.loadPaymentData()) }

    // Click streams only trigger interactor actions and emit no view states.
    val aliasClickStream = bindIntent(PaymentAliasView::observeAliasClicks)
        .doOnNext { onAliasClicked() }
        .ignoreElements()
        .toObservable<List<ServicesPaymentViewState>>()

    val giroClickStream = bindIntent(PaymentGiroView::observeGiroPaymentClicks)
        .doOnNext { onGiroPaymentClicked() }
        .ignoreElements()
        .toObservable<List<ServicesPaymentViewState>>()

    val statementClickStream = bindIntent(PaymentStatementView::observeStatementClicks)
        .doOnNext { onStatementClicked() }
        .ignoreElements()
        .toObservable<List<ServicesPaymentViewState>>()

    // mergeArray subscribes to all five streams, and an error from any one of them ends the merged
    // stream.
    setViewStateObservable(
        Observable.mergeArray(
            paymentDataStream,
            queryStream,
            aliasClickStream,
            giroClickStream,
            statementClickStream
        )
    )
  }

  /**
   * The store is handed to observeQueryResult together with the load, and the list type parameter
   * fixes the element type of the resulting stream.
   */
  private fun createAliasFlow(load: Single<QueryResult>) = load.observeQueryResult<List<ServicesPaymentViewState>>(listener)

  /**
   * Alias, giro and statement clicks call showError, showLoading and hideLoading on the
   * interactor, in that order.
   */
  private fun onAliasClicked() {
    interactor.showError()
  }

  private fun onGiroPaymentClicked() {
    interactor.showLoading()
  }

  private fun onStatementClicked() {
    interactor.hideLoading()
  }

  private companion object {

    /**
     * The header always comes first, then the statement, alias and giro rows in that order, each
     * added only when its flag in data is true.
     */
    fun buildViewStates(data: ServicesPaymentData): List<ServicesPaymentViewState> {
      val viewStates = mutableListOf<ServicesPaymentViewState>()
          .apply {
            add(HeaderViewState())
            with(data) {
              if (data.summaryStatementEnabled) {
                add(StatementViewState())
              }
              if (data.aliasEnabled) {
                add(AliasViewState(aliasData = map(data.aliasCredentials)))
              }
              if (data.giroPaymentsEnabled) {
                add(GiroViewState())
              }
            }
          }
      // A list holding only the header is emptied. With all three flags false, [Header] has size 1
      // and becomes [], while with aliasEnabled true [Header, Alias] stays as it is.
      if (viewStates.size <= 1) {
        viewStates.clear()
      }
      return viewStates
    }
  }
}
