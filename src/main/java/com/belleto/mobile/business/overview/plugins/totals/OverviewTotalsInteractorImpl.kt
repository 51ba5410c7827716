/*
 * Drives the expense overview for the selected customer. loadExpenses runs a local check and then
 * a query of 2 or 6 months. observeTotalsInfo merges the 6-month monthly expenses with the
 * customer's PFM status into one totals model. The other methods only send the router to another
 * screen. Every repository call reads selectedCustomer.id when the method runs, not at
 * construction.
 */
package com.belleto.mobile.business.overview.plugins.totals

import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.factories.overview.OverviewActions
import app.factories.overview.OverviewTotalsInfo
import app.factories.overview.OverviewTotalsMapper
import app.factories.overview.OverviewView
import app.factory.interactor.StatementRepository
import app.feature3.FeatureRepository
import app.router.RouterInteractor
import app.widget2.DismissListener
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

class OverviewTotalsInteractorImpl(
    private val statementRepository: StatementRepository,
    private val customerRepository: CustomerListView,
    private val featureRepository: FeatureRepository,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<OverviewActions>(), OverviewView, DismissListener {

    /**
     * The local check for months 2, 3, 4 and 5 (the range excludes 6) must succeed before the query
     * runs; if that check fails, the Single fails and no query is made.
     */
    override fun loadExpenses(): Single<QueryResult> {
        // Older local data lets the query cover only the 2 unstable recent months instead of all 6
        return statementRepository.locallyHasExpensesInPastMonthsPeriod(
            customerId = selectedCustomer.id,
            pastMonthsPeriod = 2 until 6
        ).flatMap { hasEnoughDataAboutPast ->
            statementRepository.queryExpenses(
                customerId = selectedCustomer.id,
                periodInMonths = if (hasEnoughDataAboutPast) 2 else 6
            )
        }
    }

    /**
     * Only routes and starts no load itself; like onDismissed it goes through requireRouter, so a
     * router must be attached when it is called.
     */
    override fun refreshOverview() {
        requireRouter().showOverview()
    }

    override fun observeTotalsInfo(): Observable<OverviewTotalsInfo> {
        // combineLatest emits nothing until both sources have emitted once, then emits on every
        // later change of either. The feature flag is read again on each combination, so
        // pfmEnabled is true only while the flag is on and the customer is eligible, e.g. flag on
        // but not eligible gives false.
        return Observables.combineLatest(
            statementRepository
                .getMonthlyExpenses(selectedCustomer.id, 6)
                .map(OverviewTotalsMapper),
            customerRepository
                .getPfmStatus(selectedCustomer.id)
        ) { expensesView, pfmStatus ->
            OverviewTotalsInfo(
                pfmEnabled = featureRepository.isFeatureEnabled("feature_pfm") && pfmStatus.isEligibleForOnboarding,
                expensesView = expensesView
            )
        }
    }

    override fun onDismissed() {
        requireRouter().showNoExpenses()
    }
}
