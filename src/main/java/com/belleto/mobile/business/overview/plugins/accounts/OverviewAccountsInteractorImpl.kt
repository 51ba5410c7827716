/*
 * Feeds an overview screen with a customer's accounts and hidden-balance settings, and turns its
 * callbacks into router navigation. One account stream for selectedCustomer is shared, so
 * observeAccountsInfo, showBalance and hideBalance all read the same upstream. The balance
 * callbacks look up the account by id in the current list before routing. The restore callbacks
 * open settings, and on finish they also route by the action carried in the key.
 */
package com.belleto.mobile.business.overview.plugins.accounts

import account.selection.Account
import account.selection.AccountService
import app.factories.core3.SelectedCustomer
import app.overview.accounts.OverviewRefreshable
import app.overview4.AccountIbanAction
import com.jakewharton.rx.replayingShare
import app.router.RouterInteractor
import functional.util.subscribeBy as subscribeMaybe
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import overview2.OverviewAccountsInfo
import overview2.OverviewActions
import overview2.OverviewView
import restore.RestoreCallback
import host.HostActions

class OverviewAccountsInteractorImpl(
  private val accountRepository: AccountService,
  private val selectedCustomer: SelectedCustomer,
  private val hostActions: HostActions
) : RouterInteractor<OverviewActions>(),
  OverviewView,
  OverviewRefreshable,
  RestoreCallback {

  /**
   * replayingShare keeps a single upstream subscription while anyone subscribes and hands the last
   * list to each new subscriber at once.
   */
  private val accountsStream: Observable<List<Account>> =
    accountRepository.observeAccounts(selectedCustomer.id)
      .replayingShare()

  override fun onStart() {
    requireRouter().refresh()
    hostActions.refresh()
  }

  override fun observeAccountsInfo(): Observable<OverviewAccountsInfo> {
    // Emits only after both streams have produced a value, then again whenever either one changes.
    return Observables.combineLatest(
      accountsStream,
      accountRepository.observeHiddenBalances(selectedCustomer.id)
    ) { accounts, hiddenBalances ->
      OverviewAccountsInfo(accounts, hiddenBalances)
    }
  }

  override fun loadOverviewData(): Single<QueryResult> {
    return accountRepository.fetchAccountStatement(selectedCustomer.id)
  }

  override fun showBalance(accountId: String) {
    // firstElement takes the cached list, or waits for the first one. An accountId not in that
    // list leads to no navigation.
    addDisposableOnMain(
      accountsStream.firstElement()
        .subscribeMaybe(
          onSuccess = { accounts ->
            accounts.firstOrNull { it.accountId == accountId }
              ?.let { requireRouter().openAccount(it.defaultLabel) }
          }
        )
    )
  }

  override fun hideBalance(accountId: String) {
    addDisposableOnMain(
      accountsStream.firstElement()
        .subscribeMaybe(
          onSuccess = { accounts ->
            accounts.firstOrNull { it.accountId == accountId }
              ?.let { requireRouter().openTransfer(accountId, it.defaultLabel, it.displayName) }
          }
        )
    )
  }

  override fun onRestoreStarted() {
    requireRouter().openSettings()
  }

  override fun onRestoreFinished(key: Any) {
    requireRouter().openSettings()
    // The key must be an AccountIbanAction; any other type throws ClassCastException here, after
    // settings has already been opened.
    val (action, iban) = key as AccountIbanAction

    when (action) {
      com.belleto.mobile.business.overview.ShareAction.SHARE -> requireRouter().openDetails(iban)
      com.belleto.mobile.business.overview.ShareAction.COPY -> requireRouter().openPayment(iban)
    }
  }
}
