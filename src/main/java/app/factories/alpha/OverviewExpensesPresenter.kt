/*
 * Turns interactor data into overview list-item states and binds them to the view. Expense
 * updates, query results started by full refreshes, and detail-button clicks are merged into one
 * stream, and bindViewStates consumes it.
 */
package app.factories.alpha

import app.common2.toParcelableMoney
import app.factories.alpha.OverviewViewState.CategorizedExpensesViewState
import app.factories.alpha.OverviewViewState.ExpensesViewState
import app.factories.alpha.OverviewViewState.PfmPromotionViewState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import expensedetails.mapToExpenseCategories
import io.reactivex.Observable

class OverviewExpensesPresenter(private val interactor: app.tornetia.OverviewExpensesPresenter,
                                private val listener: ListPluginViewStateStore) : ViewStatePresenter<OverviewExpensesContract, OverviewViewState>() {

    override fun initViewStates() {
        // Each expenses update becomes a one-element list. If the user is onboarded with a
        // non-empty category list, the item is a categorized state. If the user is onboarded
        // without categories, it is a plain expenses state. If the user is only eligible for
        // onboarding, it is a promotion state. Otherwise the item is null. In both expenses
        // states, loading is true while the month's amount is null.
        val expensesInfoStream = interactor.observeExpenses()
                .map { expensesInfo ->
                    listOf(expensesInfo.getOrNull()?.let { info ->
                        when {
                            info.pfmOnboarded -> {
                                info.currentMonthExpenseCategories.run {
                                    // Null and empty category lists are treated alike. For
                                    // example, an onboarded user with zero categories gets an
                                    // ExpensesViewState.
                                    if (this == null || this.isEmpty()) null else this
                                }?.let { expenseCategories -> CategorizedExpensesViewState(
                                        loading = info.currentMonthExpenses == null,
                                        expenseDetailsEnabled = info.eligibleForOnboarding,
                                        currentMonthExpenses = info.currentMonthExpenses?.toParcelableMoney(),
                                        currentMonthCategorizedExpenses = expenseCategories.mapToExpenseCategories())

                                } ?: ExpensesViewState(
                                        loading = info.currentMonthExpenses == null,
                                        expenseDetailsEnabled = info.eligibleForOnboarding,
                                        currentMonthExpenses = info.currentMonthExpenses?.toParcelableMoney())
                            }

                            info.eligibleForOnboarding -> PfmPromotionViewState()

                            else -> null
                        }
                    })
                }

        // Every full refresh starts a new query subscription, and flatMap keeps earlier ones
        // running alongside it.
        val queryStream = listener.fullRefreshStream()
                .flatMap { interactor.observeState().observeQueryResult<Any>(listener) }

        val expenseDetailClickStream = bindToView(OverviewExpensesContract::observeExpenseDetailsClicks)

        val allStreams = Observable.merge(
                expensesInfoStream,
                queryStream,
                expenseDetailClickStream
                        .doOnNext { interactor.refresh() }
                        .share()
                        .hide())

        allStreams.bindViewStates()
    }

}
