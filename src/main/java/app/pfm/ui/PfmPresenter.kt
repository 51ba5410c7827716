/*
 * Presenter that drives the expense screen as a reducer over partial states. Back clicks log out,
 * while refresh requests and login results trigger a session query. Loading flags and session data
 * arrive as separate streams. All of these are merged and folded by scan into one PfmViewState
 * that is pushed to the view.
 */
package app.pfm.ui

import app.architect.Presenter
import app.common2.FailureMapper
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.loading.resolveRenderer
import app.session5.SessionView
import expensedetails.toExpenseDetails
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.Observable
import io.reactivex.ObservableSource

class PfmPresenter(private val interactor: SessionView) : Presenter<PfmView, PfmViewState>() {

    private val scheduler = resolveRenderer()

    companion object {
        // Called only for its side effect; the result is ignored.
        private fun PfmPresenter.handleBackClick(unit: Unit): Unit? = interactor.logout()

        // Emits the forced loading state first, then the results of the session query. Any error
        // is turned into a fatal error followed by loading off, instead of terminating the stream
        // with an error.
        private fun PfmPresenter.refreshPfmData(unit: Unit): ObservableSource<PfmViewState.PartialState> =
                interactor.getSession().toObservable()
                        .flatMap { mapQueryResult(it) }
                        .startWith(scheduler.forceLoading())
                        .onErrorResumeNext { throwable: Throwable -> mapQueryError(throwable) }

        // A query error is emitted before loading is switched off. Success and any other result
        // only switch loading off.
        private fun PfmPresenter.mapQueryResult(queryResult: QueryResult): ObservableSource<PfmViewState.PartialState> =
            when (queryResult) {
                QueryResult.QuerySuccess ->
                    scheduler.loading(false)
                is QueryResult.ErrorResult ->
                    Observable.just(PfmViewState.PartialState.QueryErrorUpdate(error = queryResult.error) as PfmViewState.PartialState)
                            .concatWith(scheduler.loading(false))
                else -> scheduler.loading(false)
            }

        private fun PfmPresenter.mapQueryError(throwable: Throwable): ObservableSource<PfmViewState.PartialState> =
                Observable.just(PfmViewState.PartialState.FatalErrorUpdate(fatalError = FailureMapper.toFailure(throwable)) as PfmViewState.PartialState)
                        .concatWith(scheduler.loading(false))

        // Absent stays Absent, which later clears totals and categories. A present value is
        // converted to expense details.
        fun mapExpenseDetails(expenses: Optional<EnrichedStatementDetailedExpenses>): PfmViewState.PartialState.ExpensesUpdate =
                PfmViewState.PartialState.ExpensesUpdate(expenses = when (expenses) {
                    Absent -> Absent
                    is Some -> optionalOf(expenses.value.toExpenseDetails())
                })
    }

    override fun bindIntents() {

        // Logs out on each back click and contributes no state updates.
        val backClickStream = createBinding(PfmView::observeBackClicks)
                .doOnNext { handleBackClick(it) }
                .ignoreElements()
                .toObservable<PfmViewState.PartialState>()

        // startWith(Unit) runs the first load at bind time. switchMap drops a running query when a
        // new refresh request or login result arrives.
        val queryStream =
                Observable.merge(createBinding(PfmView::observeRefreshRequests), interactor.observeLoginResult())
                        .startWith(Unit)
                        .switchMap { refreshPfmData(it) }

        val updates = Observable.mergeArray(
                backClickStream,
                scheduler.observeLoading().map{ PfmViewState.PartialState.LoadingUpdate(it) },
                queryStream,
                interactor.observeSessionState().map { mapExpenseDetails(it) }
            )

        bindViewState(updates
                .scan(PfmViewState(), { state: PfmViewState, stateUpdate: PfmViewState.PartialState ->
                    when (stateUpdate) {
                        is PfmViewState.PartialState.ExpensesUpdate -> {
                            // Absent details set all three fields to null.
                            val expenseDetails = stateUpdate.expenses.getOrNull()
                            state.copy(totalExpenses = expenseDetails?.totalExpenses,
                                    totalIncome = expenseDetails?.totalIncome,
                                    expenseCategories = expenseDetails?.categories)
                        }
                        is PfmViewState.PartialState.LoadingUpdate -> {
                            if (stateUpdate.loading) {
                                // Starting a load clears both errors left from the previous run.
                                state.copy(loading = true, fatalError = null, expensesQueryError = null)
                            } else {
                                state.copy(loading = false)
                            }
                        }
                        is PfmViewState.PartialState.QueryErrorUpdate ->
                            state.copy(expensesQueryError = stateUpdate.error)

                        is PfmViewState.PartialState.FatalErrorUpdate ->
                            state.copy(fatalError = stateUpdate.fatalError)
                    }
                })
                .skip(1) //Skip initial VS of no properties with update
        )
    }
}
