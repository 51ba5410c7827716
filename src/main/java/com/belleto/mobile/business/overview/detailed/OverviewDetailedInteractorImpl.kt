/*
 * Drives the detailed overview screen for the selected customer, built around one shared
 * account-list stream that the observe methods, completable and showAccountDetails all read.
 * Activation wires both plugin registries to the router. It also turns selection changes and reset
 * signals into events on a refresh relay. The remaining callbacks look up accounts from the shared
 * list or forward straight to router navigation.
 */
package com.belleto.mobile.business.overview.detailed

import accountselection.AccountSelection
import accountselection.AccountSelectionViewModel
import account.selection.Account
import account.selection.AccountService
import account.selection.iban
import app.external.ExternalActions
import app.factories.core3.SelectedCustomer
import app.factory.savingsgoal.ScannerView
import app.feature3.FeatureRepository
import app.overview.OverviewListener
import app.overview.accounts.OverviewAccountsPresenter
import app.overview.accounts.OverviewDetailedAccounts
import app.overview.accounts.OverviewNavigator
import app.overview.accounts.OverviewRefreshable
import app.overview.creditlimit.CreditLimitListener
import app.overview4.AccountIbanAction
import com.jakewharton.rx.replayingShare
import app.router.RouterInteractor
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.overview.ShareAction
import functional.util.subscribeBy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import prilaren.PluginRegistry
import restore.RestoreCallback

internal class OverviewDetailedInteractorImpl(
    accountRepository: AccountService,
    private val savingsRepository: ExternalActions,
    private val featureRepository: FeatureRepository,
    private val pluginActions: AccountSelectionViewModel,
    private val selectedCustomer: SelectedCustomer,
    private val overviewPluginManager: PluginRegistry,
    private val generalPluginManager: PluginRegistry,
    private val listener: OverviewRefreshable
) : RouterInteractor<OverviewNavigator>(),
    OverviewListener,
    OverviewAccountsPresenter,
    CreditLimitListener,
    OverviewRefreshable,
    ScannerView,
    RestoreCallback {

    /**
     * replayingShare keeps one upstream subscription for all readers and hands the latest list to
     * late subscribers, so the repository is not queried once per caller.
     */
    private val accountsStream = accountRepository
        .observeAccounts(selectedCustomer.id)
        .replayingShare()

    override fun onActivate2() {
        val router = route()
        generalPluginManager.activate(router)
        overviewPluginManager.activate(router)

        val selectedAccount = pluginActions.observeSelectedAccount()
        // The initial selection is skipped; only later changes trigger a refresh.
        val selectedAccountChanged = selectedAccount.distinctUntilChanged().skip(1)
        val selectedAccountReset = pluginActions.observeResetSignals()

        // Both sources have different element types, hence merge as Any. Every change or reset
        // pushes one Unit into refreshSubject.
        addDisposableOnMain(
            Observable.merge<Any>(selectedAccountChanged, selectedAccountReset).subscribeBy(onNext = {
                refreshSubject.accept(Unit)
            })
        )
    }

    /**
     * Being a PublishRelay, it never terminates and replays nothing, so only subscribers present
     * at the time receive a refresh.
     */
    private val refreshSubject: PublishRelay<Unit> = PublishRelay.create()

    override fun observeRefresh(): Observable<Unit> = refreshSubject

    override fun observeAccounts(): Observable<Account> {
        val selectedAccount = pluginActions.observeSelectedAccount()
        // switchMap drops the lookup for the previous selection when a new one arrives. require
        // throws for anything other than a single account, which errors this stream.
        return selectedAccount.switchMap { selection ->
            require(selection is AccountSelection.SingleAccount)

            accountsStream
                .flatMap { accounts ->
                    val account = accounts.firstOrNull { it.accountId == selection.accountId }
                    // When the selected id is missing from a list, nothing is emitted for that
                    // list, so observers keep the last account they saw.
                    if (account != null) {
                        Observable.just(account)
                    } else {
                        Observable.empty()
                    }
                }
        }
    }

    override fun observeDetailedAccounts(): Observable<OverviewDetailedAccounts> {
        // The flag is read once per call, so toggling it later does not affect an already returned
        // stream.
        val savingsImages = if (featureRepository.isEnabled("feature_e_saver_image")) {
            accountsStream
                .switchMap { accounts ->
                    val savingsAccountIds = accounts
                        .filterIsInstance<Account.SavingsAccount>()
                        .map { it.accountId }

                    // With no savings accounts the repository is skipped. An empty map is emitted
                    // instead so combineLatest below still gets its second value.
                    if (savingsAccountIds.isNotEmpty()) {
                        savingsRepository.getImages(savingsAccountIds)
                    } else {
                        Observable.just(emptyMap())
                    }
                }
        } else {
            Observable.just(emptyMap())
        }

        // Nothing is emitted until both the account list and the images have produced a value.
        // After that, each new list pairs with the latest images.
        return Observables.combineLatest(accountsStream, savingsImages) { accounts, images ->
            OverviewDetailedAccounts(accounts, images)
        }
    }

    override fun showScanner() {
        refreshSubject.accept(Unit)
        route().openSettings()
    }

    override fun completable(): Completable {
        // Takes one selection and the first available list. It opens the account by its iban, or
        // completes without navigating if the id is not found.
        return pluginActions.selectedAccountOnce.flatMapCompletable { selection ->
            require(selection is AccountSelection.SingleAccount)
            accountsStream.firstElement().flatMapCompletable { accounts ->
                Completable.fromCallable {
                    accounts
                        .firstOrNull { it.accountId == selection.accountId }
                        ?.let { selectedAccount -> route().openAccount(selectedAccount.iban) }
                }
            }
        }
    }

    override fun onCreditLimitChanged() {
        // A missing router makes this a no-op instead of failing.
        val router = getRouterOrNull()
        router?.goBack()
    }

    override fun showStatement(accountId: String) {
        // Through the subscription in onActivate2, this also triggers a refresh, but only if the
        // id differs from the current selection.
        pluginActions.selectAccount(AccountSelection.SingleAccount(accountId))
    }

    override fun showTransferTo(accountId: String) {
        route().openSavings(accountId)
    }

    override fun showSavingsGoal(accountId: String) {
        route().openCard(accountId)
    }

    override fun showAccountDetails(accountId: String) {
        // take(1) makes this a one-shot lookup against the latest list. An unknown id opens
        // nothing.
        addDisposableOnMain(
            accountsStream
                .take(1L)
                .subscribeBy(onNext = { accounts ->
                    accounts
                        .firstOrNull { it.accountId == accountId }
                        ?.let { route().openTransfer(accountId, it.displayName) }
                })
        )
    }

    override fun onStart() {
        listener.onStart()
    }

    override fun onRetry() {
        route().openHistory()
    }

    override fun onRestoreStarted() {
        route().openOverview()
    }

    override fun onRestoreFinished(key: Any) {
        route().openHistory()
        // The cast throws ClassCastException for any other key type. The history screen is opened
        // before the payment or loan screen.
        val action = key as AccountIbanAction
        when (action.type) {
            ShareAction.COPY -> route().openPayment(action.accountIban)
            ShareAction.SHARE -> route().openLoan(action.accountIban)
        }
    }
}
