/*
 * Serves a session-style PFM screen for the selected customer. Activation checks PFM onboarding
 * and asks the router to start a session only when the customer is not onboarded. Detailed
 * expenses and the statement fetch both use the current month. Showing an error reports session
 * expiry to the listener. Hiding an error ends the session and then signals observers of the login
 * result.
 */
package com.belleto.mobile.business.overview.pfm

import com.jakewharton.rxrelay2.PublishRelay
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult
import common.subscribeSafely
import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import app.router.UseCase
import io.reactivex.Observable
import io.reactivex.Single
import app.overview.pfm.ErrorView
import app.session5.SessionExpiryListener
import app.session5.SessionPresenter
import app.session5.SessionView
import app.factory.interactor.DetailedExpensesInput
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.factory.interactor.StatementRepository

internal class PfmInteractorImpl(
    private val customerRepository: CustomerListView,
    private val statementRepository: StatementRepository,
    private val observeDetailedExpenses: UseCase<DetailedExpensesInput, Observable<Optional<EnrichedStatementDetailedExpenses>>>,
    private val selectedCustomer: SelectedCustomer,
    private val listener: SessionExpiryListener
) : SessionView, ErrorView, RouterInteractor<SessionPresenter>() {

    /**
     * Emits only from hideError, and as a PublishRelay it does not replay, so a subscriber sees
     * only signals sent after it subscribes.
     */
    private val routeSubject = PublishRelay.create<Unit>()

    /**
     * The month range is computed on each call, so calls on either side of a month boundary ask
     * for different periods.
     */
    override fun observeSessionState(): Observable<Optional<EnrichedStatementDetailedExpenses>> =
        observeDetailedExpenses(
            DetailedExpensesInput(
                customerId = selectedCustomer.id,
                period = LocalDateRange.currentMonth()
            )
        )

    override fun onActivate() {
        autoDispose(
            customerRepository
                .isCustomerOnboardedToPfm(selectedCustomer.id)
                .subscribeSafely(onSuccess = {
                    if (!it) requireRouter().startSession()
                })
        )
    }

    override fun logout() {
        listener.onSessionExpired()
    }

    /**
     * The QueryResult of the current-month statement fetch serves as the session query.
     */
    override fun getSession(): Single<QueryResult> {
        return statementRepository.getStatement(selectedCustomer.id, LocalDateRange.currentMonth())
    }

    override fun observeLoginResult(): Observable<Unit> = routeSubject

    override fun showError() {
        logout()
    }

    override fun hideError() {
        // endSession runs before the relay emits, so observers of observeLoginResult are notified
        // after the session has ended.
        routeWhenActive {
            endSession()
            routeSubject.accept(Unit)
        }
    }

}
