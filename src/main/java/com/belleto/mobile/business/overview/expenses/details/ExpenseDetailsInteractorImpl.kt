/*
 * Serves a details screen for one customer's expenses. getItems turns each date range given to
 * onItemSelected into a detailed-expenses query for the selected customer, and fetchDetails asks
 * the statement repository for a single period directly. While active, it watches a per-customer
 * feature value and calls the router's onStart when that value is false. refresh and showError
 * both end in the dismiss listener.
 */
package com.belleto.mobile.business.overview.expenses.details

import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.factory.interactor.DetailedExpensesInput
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.factory.interactor.StatementRepository
import app.overview.pfm.ErrorView
import app.router.ResultMapper
import app.router.RouterInteractor
import app.widget2.DetailsPresenter
import app.widget2.DismissListener
import app.widget2.LifecycleListener
import b40.Observable
import b40.Single
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult
import functional.util.subscribeBy
import app.pubsub.b_2

internal class ExpenseDetailsInteractorImpl(
    private val customerRepository: CustomerListView,
    private val statementRepository: StatementRepository,
    private val observeDetailedExpenses: ResultMapper<DetailedExpensesInput, io.reactivex.Observable<Optional<EnrichedStatementDetailedExpenses>>>,
    private val selectedCustomer: SelectedCustomer,
    private val listener: DismissListener
) : RouterInteractor<LifecycleListener>(), DetailsPresenter, ErrorView {

    private val selectedDateRange = b_2.E1<LocalDateRange>()

    /**
     * The lambda reads selectedCustomer.id each time a period arrives, not once at construction.
     */
    override fun getItems(): Observable<Optional<EnrichedStatementDetailedExpenses>> =
        selectedDateRange.j1 { period ->
            observeDetailedExpenses(DetailedExpensesInput(customerId = selectedCustomer.id, period = period))
        }

    override fun fetchDetails(period: LocalDateRange): Single<QueryResult> {
        return statementRepository.getStatement(selectedCustomer.id, period)
    }

    override fun onActivate2() {
        customerRepository.observeFeature(selectedCustomer.id)
            .subscribeBy(onNext = { enabled ->
                if (!enabled) {
                    // Only a false value does anything, so requireRouter is reached only then.
                    requireRouter().onStart()
                }
            })
            .untilMajorLifecycle()
    }

    override fun onItemSelected(newDateRange: LocalDateRange) {
        selectedDateRange.c(newDateRange)
    }

    override fun refresh() {
        // refresh reloads nothing here; it goes to onDismissed, and showError reuses it to reach
        // that same call.
        listener.onDismissed()
    }

    override fun showError() {
        refresh()
    }

    override fun pfmOnboardingCompletedSuccessfully() {
        // routeOrNull lets this run with no router attached, in which case the completed
        // onboarding is ignored, unlike onActivate2, which uses requireRouter.
        routeOrNull()?.onStop()
    }
}
