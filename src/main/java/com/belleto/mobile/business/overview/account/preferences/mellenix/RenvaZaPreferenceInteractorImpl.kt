/*
 * Backs one account's balance-hidden preference. observeBalanceHiddenPreferenceEnabled wraps the
 * shared balanceHiddenStream. showBalanceHiddenPreferenceNotice reads that stream's current value
 * once and writes it through updateAccountSettings for the selected customer.
 */
package com.belleto.mobile.business.overview.account.preferences.mellenix

import account.selection.AccountService
import app.mellenix.di.BalanceHiddenPreferencePlugin
import app.mellenix.di.BalanceHiddenPreferenceView
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import com.jakewharton.rx.replayingShare
import functional.util.safeSubscribe as subscribeDefault
import io.reactivex.Completable
import io.reactivex.Observable

class RenvaZaPreferenceInteractorImpl(
    private val accountRepository: AccountService,
    private val accountId: String,
    private val selectedCustomer: SelectedCustomer
) : RouterInteractor<BalanceHiddenPreferencePlugin>(), BalanceHiddenPreferenceView {

    /**
     * Shared and replayed so the one-shot read in showBalanceHiddenPreferenceNotice and long-lived observers
     * use a single upstream.
     */
    private val balanceHiddenStream = accountRepository.observeBalanceHidden(accountId).replayingShare()

    override fun showBalanceHiddenPreferenceNotice() {
        addDisposable(
            balanceHiddenStream.firstOrError()
                .flatMapCompletable { isBalanceHidden ->
                    updateBalanceHidden(isBalanceHidden)
                }
                .subscribeDefault()
        )
    }

    override fun observeBalanceHiddenPreferenceEnabled(): b40.o_2<Boolean> {
        return b40.o_2.from(balanceHiddenStream)
    }

    private fun updateBalanceHidden(isBalanceHidden: Boolean): Completable {
        // The service takes a show flag, so the hidden flag is negated: isBalanceHidden true sends
        // showBalance false.
        return accountRepository.updateAccountSettings(
            customerId = selectedCustomer.id,
            accountId = accountId,
            showBalance = !isBalanceHidden
        )
    }
}
