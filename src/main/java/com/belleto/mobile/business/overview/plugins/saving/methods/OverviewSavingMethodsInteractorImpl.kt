package com.belleto.mobile.business.overview.plugins.saving.methods

import account.selection.Account
import account.selection.AccountDataSource
import accountselection.AccountSelectionView
import app.confirmation.Flow
import app.external.ExternalActions
import app.factories.core3.SelectedCustomer
import app.overview.savingmethods.OverviewSavingMethodsInfo
import app.overview.savingmethods.OverviewSavingMethodsView
import app.overview.savingmethods.RoundUpStateChange
import app.overview.savingmethods.RoundUpStateView
import app.overview.savingmethods.SelectionToAccountIdMapper
import app.router.RouterInteractor
import app.standingorder2.StandingOrderSaveListener
import com.jakewharton.rxrelay2.PublishRelay
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The saving methods of the account that the detailed overview shows (a savings account): its
 * regular top-ups, whose row opens their management, and its round-ups, switched on at the bank
 * after a confirmation and off at once.
 */
class OverviewSavingMethodsInteractorImpl(
    private val accounts: AccountDataSource,
    private val savingsRepository: ExternalActions,
    private val selectedCustomer: SelectedCustomer,
    private val selection: AccountSelectionView
) : RouterInteractor<RoundUpStateView>(), OverviewSavingMethodsView, StandingOrderSaveListener, Flow {

    private val roundUpRequests = PublishRelay.create<RoundUpStateChange>()

    private var roundUpsEnabled = false

    private val accountId: String
        get() = SelectionToAccountIdMapper.apply(selection.selectedAccount)

    /** Only a savings account has saving methods. */
    override fun observeState(): Observable<Optional<OverviewSavingMethodsInfo>> = selection.observeSelectedAccount()
        .map(SelectionToAccountIdMapper)
        .switchMap { accounts.observeAccount(it) }
        .map { account ->
            val savingsAccount = (account as? Some<Account>)?.value as? Account.SavingsAccount
            if (savingsAccount == null) {
                Absent
            } else {
                roundUpsEnabled = savingsAccount.isRoundupEnabled
                Some(OverviewSavingMethodsInfo(roundUpsEnabled = savingsAccount.isRoundupEnabled, regularTopupsEnabled = true))
            }
        }

    override fun loadState(change: RoundUpStateChange): Single<QueryResult> =
        if (change.requestedState == ToggleState.ENABLED) {
            savingsRepository.cancelPayment(change.accountId, selectedCustomer.id)
        } else {
            savingsRepository.fetchPaymentDetails(change.accountId)
        }

    override fun observeRequests(): Observable<RoundUpStateChange> = roundUpRequests

    /** The regular top-ups' row: their management for the account. */
    override fun showLoading() {
        requireRouter().showAccountId(accountId)
    }

    /** The round-ups' row: switched on after a confirmation, switched off at once. */
    override fun hideLoading() {
        if (roundUpsEnabled) {
            roundUpRequests.accept(RoundUpStateChange(accountId, ToggleState.DISABLED))
        } else {
            requireRouter().hideRoundUps()
        }
    }

    /** The regular top-ups' management closed. */
    override fun onDone() {
        requireRouter().showRoundUpsOn()
    }

    /** Switching round-ups on confirmed. */
    override fun onResume() {
        requireRouter().showRoundUpsOff()
        roundUpRequests.accept(RoundUpStateChange(accountId, ToggleState.ENABLED))
    }

    /** Switching round-ups on declined. */
    override fun onPause() {
        requireRouter().showRoundUpsOff()
    }
}
