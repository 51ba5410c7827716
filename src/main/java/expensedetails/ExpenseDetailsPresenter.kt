/*
 * Drives the expense details screen by merging view intents, loading flags from a
 * LoadingController and the interactor's item stream into partial states, which viewStateReduce
 * folds into one ExpenseDetailsViewState that is then bound to the view. A date range change leads
 * to interactor.fetchDetails through onNewPeriod, whose results become loading, error or
 * fatal-error partial states. The loaded figures themselves arrive separately through
 * interactor.getItems. Back clicks call interactor.refresh.
 */
package expensedetails

import app.architect.Presenter
import app.common2.toFatalError
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.loading.LoadingController
import app.loading.resolveRenderer
import app.widget2.DetailsPresenter
import functional.util.Absent
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.Observable
import io.reactivex.ObservableSource
import b50.Observables

class ExpenseDetailsPresenter(
    private val interactor: DetailsPresenter
) : Presenter<ExpenseDetailsView, ExpenseDetailsViewState>() {

    /**
     * Shared loading state: observeLoading feeds loadingStream, while onNewPeriod raises it with
     * forceLoading() and ends it with loading(false).
     */
    private val schedulers: LoadingController = resolveRenderer()

    override fun bindIntents() {
        val periodChangeStream = action(ExpenseDetailsView::observeSelectedDateRange).J()
        val loadingStream = schedulers.observeLoading()
            .map { ExpenseDetailsViewState.PartialState.LoadingState(it) }
        val selectedPeriodChangeStream =
            periodChangeStream.Q(interactor::onItemSelected).s0().K<ExpenseDetailsViewState.PartialState>()

        val queryStream = Observables.a(
            periodChangeStream,
            action(ExpenseDetailsView::observeRetryClicks).startWith(Unit)
        ).j1(::onNewPeriod)
        val expenseDetailsStream = interactor.getItems()
            .map(::toExpenseDetailsState)
        val backClickStream = action(ExpenseDetailsView::observeBackClicks)
            .Q(::onBackClicked)
            .s0().K<ExpenseDetailsViewState.PartialState>()
        val partialStateStream = Observable.mergeArray(
            loadingStream,
            selectedPeriodChangeStream,
            queryStream,
            expenseDetailsStream,
            backClickStream
        )

        // scan emits its seed first, and skip(1) drops that default state, so the view only sees
        // states built from at least one partial state.
        partialStateStream
            .scan(
                ExpenseDetailsViewState(),
                ::viewStateReduce
            )
            .skip(1)
            .also { bindViewState(it) }
    }

    private fun viewStateReduce(vs: ExpenseDetailsViewState, ps: ExpenseDetailsViewState.PartialState) = when (ps) {
        is ExpenseDetailsViewState.PartialState.LoadingState -> if (ps.loading) {
            vs.copy(loading = true, expensesQueryError = null, fatalError = null)
        } else {
            vs.copy(loading = false)
        }

        is ExpenseDetailsViewState.PartialState.ExpensesLoaded -> when (val details = ps.expenses) {
            is Some -> {
                vs.copy(
                    totalExpenses = details.value.totalExpenses,
                    totalIncome = details.value.totalIncome,
                    expenseCategories = details.value.categories
                )
            }
            // Absent clears every figure; the screen then shows loading placeholders while loading
            // and empty values otherwise.
            Absent -> {
                vs.copy(
                    totalExpenses = null,
                    totalIncome = null,
                    expenseCategories = null
                )
            }
        }

        is ExpenseDetailsViewState.PartialState.ErrorState -> vs.copy(
            expensesQueryError = ps.error
        )

        is ExpenseDetailsViewState.PartialState.FatalErrorState -> vs.copy(
            fatalError = ps.error
        )
    }

    private fun onNewPeriod(
        newPeriod: Pair<LocalDateRange, Unit>
    ): ObservableSource<ExpenseDetailsViewState.PartialState> {

        // Only the date range from the pair is used; the Unit half carries no data.
        return interactor.fetchDetails(newPeriod.first)
            .T()
            .b0<ExpenseDetailsViewState.PartialState> { queryResult ->
                when (queryResult) {
                    // Every non-error result only ends the loading state, because the figures come
                    // through interactor.getItems and not from this query.
                    QueryResult.QuerySuccess, QueryResult.Success, QueryResult.Pending, QueryResult.Empty -> schedulers.loading(false)
                    is QueryResult.ErrorResult -> {
                        val errorState = ExpenseDetailsViewState.PartialState.ErrorState(queryResult.error)
                        // The error state and the end of loading are emitted together, so the
                        // spinner stops while the retry snackbar is shown.
                        Observable.just(errorState).mergeWith(schedulers.loading(false))
                    }
                }
            }
            .Z0(schedulers.forceLoading())
            .I0 { t ->
                ExpenseDetailsViewState.PartialState.FatalErrorState(t.toFatalError())
                    .let { Observable.just(it).mergeWith(schedulers.loading(false)) }
            }
    }

    /**
     * Wraps the interactor's optional data for the reducer, converting a present value with
     * toExpenseDetails and passing Absent through unchanged.
     */
    private fun toExpenseDetailsState(it: Optional<EnrichedStatementDetailedExpenses>) = ExpenseDetailsViewState.PartialState.ExpensesLoaded(
        when (it) {
            Absent -> Absent
            is Some -> optionalOf(it.value.toExpenseDetails())
        }
    )

    private fun onBackClicked(it: Unit) {
        interactor.refresh()
    }
}
