/*
 * Turns totals data, full-refresh requests and detail clicks into a stream of
 * OverviewTotalsViewState for the totals screen. Each source emits partial states, either loading
 * flags or loaded totals, which are merged and folded by viewStateReduce onto the previous state.
 * Loaded totals come from interactor.observeTotalsInfo through toPartialState. Loading failures
 * are shown through the listener's message display instead of propagating as errors.
 */
package app.di.auth2

import app.common2.ParcelableMoney
import app.common2.toParcelableMoney
import app.di.auth2.OverviewTotalsViewState.TotalsUpdate as PartialState
import app.di.auth2.OverviewTotalsViewState.TotalsUpdate.TotalsInfo as Loaded
import app.di.auth2.OverviewTotalsViewState.TotalsUpdate.Pending as Loading
import app.factories.overview.OverviewTotalsInfo
import app.factories.overview.OverviewView
import app.listplugin.DefaultSnackbarType
import app.listplugin.ListPluginMessage
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.listplugin.throwableMessage
import functional.util.Absent
import functional.util.QueryResult
import functional.util.Some
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function

class OverviewTotalsPresenter(
    private val interactor: OverviewView,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<TotalsScreen, OverviewTotalsViewState>() {

    override fun initViewStates() {
        val totalsInfoStream = interactor.observeTotalsInfo().map { toPartialState(it) }
        val queryStream = listener.fullRefreshStream().j1 { loadExpenses(it) }
        val expenseDetailsClicksAction = intent(TotalsScreen::detailsClicks)

        val actionStream = Observable.merge(
            totalsInfoStream,
            queryStream,
            expenseDetailsClicksAction.Q { onExpenseDetailsClicked(it) }.ignoreElements().toObservable<PartialState>()
        )
        val viewStateStream = actionStream
            .scan(OverviewTotalsViewState(), ::viewStateReduce)
            .skip(1)

        subscribeViewStates(viewStateStream)
    }

    private fun viewStateReduce(state: OverviewTotalsViewState, partial: PartialState): OverviewTotalsViewState = when (partial) {
        is Loading -> state.copy(loading = partial.initialQueryDone)
        is Loaded -> state.copy(totals = partial.toTotalsItem())
    }

    private fun loadExpenses(it: Unit) = interactor
        .loadExpenses()
        .let { b40.w_2.from(it) }.T()
        .b0 { handleQueryResult(it) }
        .Z0(Observable.just(Loading(true)).mergeWith(listener.loading()))
        .onErrorResumeNext(Function { e: Throwable -> handleError(e) })

    private fun handleQueryResult(queryResult: QueryResult) = when (queryResult) {
        // Every non-error result ends loading both here and in the shared listener. An error
        // result shows a message, which also ends loading.
        QueryResult.QuerySuccess, QueryResult.Success, QueryResult.Pending, QueryResult.Empty -> Observable.just(Loading(false)).mergeWith(listener.loading(false))
        is QueryResult.ErrorResult -> displayErrorMessage(queryResult.errorResultMessage(DefaultSnackbarType()))
    }

    private fun handleError(e: Throwable) = displayErrorMessage(e.throwableMessage(DefaultSnackbarType()))

    /**
     * The Completable runs requestMessageDisplay when subscribed and emits no items. Merging adds
     * Loading(false) and the listener's loading(false) stream.
     */
    private inline fun displayErrorMessage(errorMessage: ListPluginMessage): Observable<PartialState> =
        Completable.fromAction { listener.requestMessageDisplay(errorMessage) }
            .toObservable<PartialState>()
            .mergeWith(Observable.just(Loading(false)))
            .mergeWith(listener.loading(false))

    private fun onExpenseDetailsClicked(it: Unit) {
        interactor.refreshOverview()
    }

    companion object {
        /**
         * Absent expenses give a Loaded with the flag set to false, zero amounts and no months.
         * Some copies the average, the current month's expenses (or zero when missing), and each
         * past month as a MonthExpenses.
         */
        private fun toPartialState(info: OverviewTotalsInfo): Loaded = when (info.expensesView) {
            Absent -> Loaded(
                false,
                info.pfmEnabled,
                ParcelableMoney.zero(),
                ParcelableMoney.zero(),
                emptyList()
            )

            is Some -> info.expensesView.value.run {
                Loaded(
                    true,
                    info.pfmEnabled,
                    pastMonthsAverageExpenses.toParcelableMoney(),
                    currentMonthExpenses?.expenses?.toParcelableMoney() ?: ParcelableMoney.zero(),
                    pastMonthsExpenses.map { MonthExpenses(it.month.month, it.expenses.toParcelableMoney()) }
                )
            }
        }
    }
}
