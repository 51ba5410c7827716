/*
 * Loads the selected customer's account summaries once when activated and passes the first
 * non-empty list, with the preselected account id, to the router. When no list gets through, the
 * onComplete action reports completion to the listener. As a restore callback, it maps restore
 * start to listener completion and restore finish to a listener error.
 */
package com.belleto.mobile.business.account

import account.selection.AccountCallback
import account.selection.AccountDataSource
import account.selection.AccountSummary
import account.selection.AccountSummaryListener
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import functional.util.CardsFilters
import functional.util.Optional
import io.reactivex.functions.Predicate
import restore.RestoreCallback

class AccountSelectionInteractorImpl(
    private val accountRepository: AccountDataSource,
    private val selectedCustomer: SelectedCustomer,
    private val preselectedAccountId: Optional<String>,
    private val listener: AccountCallback
) : RouterInteractor<AccountSummaryListener>(), RestoreCallback {

    override fun onActivate() {
        val bindReleaseErrorSilent = CardsFilters.subscribeSafely(
            accountRepository.fetchSummariesForCustomer(selectedCustomer.id)
                .firstElement() // only once
                .filter(NonEmptyAccountsPredicate),
            onComplete = AccountSelectionCanceledAction(listener)
        ) {
            router?.onSummariesLoaded(preselectedAccountId.get(), it)
        }
        addDisposableOnMain(bindReleaseErrorSilent)
    }

    private object NonEmptyAccountsPredicate : Predicate<List<AccountSummary>> {
        override fun test(t: List<AccountSummary>): Boolean = t.isNotEmpty()
    }
    private class AccountSelectionCanceledAction(private val listener: AccountCallback) : () -> Unit {
        override fun invoke() {
            cancel()
        }
        fun cancel() {
            listener.onComplete()
        }
    }
    override fun onRestoreStarted() {
        listener.onComplete()
    }
    override fun onRestoreFinished(key: Any) {
        // The key must be a String; any other type throws ClassCastException here.
        listener.onError(key as String)
    }
}
