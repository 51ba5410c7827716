/*
 * Builds the state and content of the overview's expense card and routes user actions from it. A
 * cached visibility check gates both public streams. It combines the customer's PFM onboarding
 * flag, the logged-in customer id and the "feature_pfm" flag. When visible, observeState runs a
 * query for this month's detailed expenses. observeExpenses then combines the detailed expenses
 * with the PFM status into an OverviewExpensesInfo model. When hidden, the state is Success with
 * no query, and the model stream emits Absent.
 */
package com.belleto.mobile.business.overview.plugins.expenses

import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.factories.ibank.DefaultCardView
import app.factory.interactor.DetailedExpensesInput
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.factory.interactor.StatementRepository
import app.feature3.FeatureRepository
import app.tornetia.OverviewExpensesInfo
import app.tornetia.OverviewExpensesPresenter
import app.tornetia.OverviewExpensesView
import app.router.ResultMapper
import app.router.RouterInteractor
import app.session5.SessionExpiryListener
import app.menu.wrapper.ChangeEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import b50.Observables
import b50.Singles
import com.belleto.mobile.business.customer.PfmStatus
import functional.util.Absent
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult
import functional.util.getOrElse
import functional.util.map
import functional.util.toNullable
import functional.util.toOptional

internal class TorneTiaInteractorImpl(
    private val statementRepository: StatementRepository,
    private val customerRepository: CustomerListView,
    private val featureRepository: FeatureRepository,
    private val observeDetailedExpenses: ResultMapper<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>>,
    private val selectedCustomer: SelectedCustomer,
    private val hostActions: ChangeEvent
) : RouterInteractor<OverviewExpensesView>(),
    OverviewExpensesPresenter,
    DefaultCardView,
    SessionExpiryListener {

    /**
     * The helpers take the interactor as a parameter to reach its repositories and selected
     * customer.
     */
    private companion object {

        // Shown only for the logged-in customer's own profile when PFM is enabled or already onboarded
        fun resolvePfmVisibility(
            interactor: TorneTiaInteractorImpl,
            pair: Pair<Boolean, Optional<String>>
        ): Boolean {
            // pair.first comes from isCustomerOnboardedToPfm, and pair.second is the first
            // logged-in customer id.
            val customerOnboardedToPfm = pair.first
            // Example: a logged-in id "A" with an unrestricted selected customer "A" gives true.
            // An absent logged-in id, a different id or a restricted customer gives false, which
            // hides the card whatever the flags say.
            val loggedInCustomerId = pair.second.map { loggedInId ->
                loggedInId == interactor.selectedCustomer.id && !interactor.selectedCustomer.isRestricted()
            }.getOrElse { false }

            val isFeatureEnabled = interactor.featureRepository.isEnabled("feature_pfm")

            return loggedInCustomerId && (isFeatureEnabled || customerOnboardedToPfm)
        }

        fun queryExpensesIfEnabled(
            interactor: TorneTiaInteractorImpl,
            featureEnabled: Boolean
        ): SingleSource<QueryResult> {
            // featureEnabled is the visibility result, so a hidden card never reaches the
            // statement repository.
            return if (featureEnabled) {
                val selectedCustomerId: String = interactor.selectedCustomer.id
                // Onboarding is checked again here because visibility can be true from the feature
                // flag alone, and only onboarded customers are queried.
                interactor.customerRepository.isCustomerOnboardedToPfm(selectedCustomerId).flatMap { customerOnboardedToPfm: Boolean ->
                    queryExpensesIfOnboarded(interactor, selectedCustomerId, customerOnboardedToPfm)
                }
            } else {
                Single.just(QueryResult.Success)
            }
        }

        fun queryExpensesIfOnboarded(
            interactor: TorneTiaInteractorImpl,
            selectedCustomerId: String,
            customerOnboardedToPfm: Boolean,
        ): Single<QueryResult> {
            return if (customerOnboardedToPfm) {
                // The queried range is this month, the same range the expenses stream observes.
                val dateRange = LocalDateRange.thisMonth()
                interactor.statementRepository.queryDetailedExpensesForPeriod(selectedCustomerId, dateRange)
            } else {
                Single.just(QueryResult.Success)
            }
        }

        fun createExpensesInfoStream(
            interactor: TorneTiaInteractorImpl,
            featureEnabled: Boolean
        ): ObservableSource<Optional<OverviewExpensesInfo>> {
            return if (featureEnabled) {
                val selectedCustomerId = interactor.selectedCustomer.id
                // combineLatest emits only after both sources have emitted, then rebuilds the
                // model whenever either one changes.
                val expensesDisposable = Observables.combineLatest(
                    interactor.observeDetailedExpenses(DetailedExpensesInput(selectedCustomerId, LocalDateRange.thisMonth())),
                    interactor.customerRepository.observePfmStatus(selectedCustomerId)
                ) { expenses, pfmStatus ->
                    // compute overview model
                    val isCustomerOnboarded = pfmStatus === PfmStatus.ONBOARDED
                    val isCustomerEligibleForOnboarding = pfmStatus.isEligibleForOnboarding

                    // Expenses pass through only for an onboarded customer, so the total is null
                    // otherwise or when no expenses exist. abs turns a total of -120 into 120.
                    val totalSpent = expenses
                        .map { if (isCustomerOnboarded) it else null }
                        .map { it.totalExpenses }
                        .map { it.abs() }
                        .toNullable()

                    val filteredChartItems = expenses
                        .map { if (isCustomerOnboarded) it else null }
                        .map { it.expenseCategories }
                        .toNullable()

                    // The following distinctUntilChanged drops a rebuilt model that equals the
                    // previous one.
                    OverviewExpensesInfo(
                        pfmOnboarded = isCustomerOnboarded,
                        eligibleForOnboarding = isCustomerEligibleForOnboarding,
                        currentMonthExpenses = totalSpent,
                        currentMonthExpenseCategories = filteredChartItems
                    ).toOptional()
                }.distinctUntilChanged()
                expensesDisposable
            } else {
                Observable.just(Absent)
            }
        }
    }

    /**
     * cache subscribes to the zipped sources once and replays the boolean to both observeState and
     * observeExpenses. firstOrError takes only the current logged-in id and fails if that stream
     * completes without one.
     */
    private val featureStatusStream: Single<Boolean> =
        Singles.zip(customerRepository.isCustomerOnboardedToPfm(selectedCustomer.id), customerRepository.observeLoggedInCustomerId().firstOrError())
            .map { pair -> resolvePfmVisibility(this, pair) }
            .cache()

    /**
     * notifyChange is sent only when enabling, while the expenses screen is shown in both cases.
     */
    override fun setDefaultCardEnabled(enabled: Boolean) {
        if (enabled) {
            hostActions.notifyChange()
        }
        requireRouter().showExpenses()
    }

    override fun observeState(): b40.w_2<QueryResult> =
        b40.w_2.from(featureStatusStream.flatMap { featureEnabled -> queryExpensesIfEnabled(this, featureEnabled) })

    override fun observeExpenses(): b40.o_2<Optional<OverviewExpensesInfo>> =
        b40.o_2.from(featureStatusStream.flatMapObservable { featureEnabled -> createExpensesInfoStream(this, featureEnabled) })

    override fun refresh() {
        if (featureRepository.isEnabled("feature_pfm_details")) {
            requireRouter().showError()
        } else {
            requireRouter().showEmpty()
        }
    }

    override fun onSessionExpired() {
        requireRouter().showOnboarding()
    }
}
