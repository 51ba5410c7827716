/*
 * Reads one account's alias through a shared stream and writes new aliases back to the account
 * service. hideLoading and observeLastLoggedInUserId both read aliasStream. setTitle passes the
 * entered text to aliasSubject, which observeCurrentUserName exposes, and then calls the router's
 * onLogout.
 */
package com.belleto.mobile.business.overview.account.preferences.alias

import accounts2.AccountsRouter
import accounts2.AccountsView
import account.selection.AccountService
import app.session.MessageView
import app.router.RouterInteractor
import com.jakewharton.rx.replayingShare
import functional.util.Optional
import functional.util.QueryResult
import functional.util.safeSubscribe as subscribeDefault
import io.reactivex.Observable
import io.reactivex.Single
import app.pubsub.c_2

class AccountAliasPreferenceInteractorImpl(
    private val accountRepository: AccountService,
    private val accountId: String
) : RouterInteractor<AccountsRouter>(),
    AccountsView, MessageView {

    private val aliasSubject = c_2.E1<String>()
    /**
     * replayingShare keeps a single upstream fetch and replays the last alias, so hideLoading's
     * firstElement gets the cached value and does not fetch again.
     */
    private val aliasStream = accountRepository.fetchAccountAlias(accountId).replayingShare()

    override fun hideLoading() {
        addDisposable(
            aliasStream.firstElement().subscribeDefault {
                getRouterOrNull()?.onLastLoggedInUser(it)
            }
        )
    }

    override fun observeCurrentUserName(): Observable<String> = aliasSubject
    override fun setTitle(input: String) {
        aliasSubject.c(input)
        requireRouter().onLogout()
    }

    override fun clearTitle() {
        requireRouter().onLogout()
    }

    override fun loadAccount(newAlias: String): Single<QueryResult> {
        // Blank input becomes null, so "  " sends null rather than whitespace to
        // updateAccountAlias.
        return accountRepository.updateAccountAlias(accountId, newAlias.ifBlank { null })
    }

    override fun observeLastLoggedInUserId(): Observable<Optional<String>> {
        return aliasStream
    }
}
