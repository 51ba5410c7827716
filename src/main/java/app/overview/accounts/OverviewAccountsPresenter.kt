/*
 * Contract for an accounts overview presenter: a stream of accounts and one of detailed accounts,
 * a refresh signal, a Completable, and navigation requests keyed by an account or savings id.
 */
package app.overview.accounts

import account.selection.Account
import io.reactivex.Completable
import io.reactivex.Observable

interface OverviewAccountsPresenter {
    fun observeAccounts(): Observable<Account>
    fun observeDetailedAccounts(): Observable<OverviewDetailedAccounts>
    fun showTransferTo(accountId: String)
    fun onStart()
    fun observeRefresh(): Observable<Unit>

    fun showStatement(accountId: String)
    fun showAccountDetails(accountId: String)
    fun showSavingsGoal(savingsId: String)

    fun completable(): Completable
}
