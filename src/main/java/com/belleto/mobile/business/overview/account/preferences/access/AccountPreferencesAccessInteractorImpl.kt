/*
 * Connects an account selection to dialog routing. dismiss reads the current selection once and
 * passes the selected account's id to the router's showError. refresh closes the router's dialog
 * and then resets the selection.
 */
package com.belleto.mobile.business.overview.account.preferences.access

import accountselection.AccountSelection
import accountselection.AccountSelectionView
import app.accountpreferences.AccountPreferencesAccessInteractor
import app.accountpreferences.DialogPresenter
import app.messaging.Refreshable
import app.router.RouterInteractor
import functional.util.safeSubscribe as subscribeDefault

class AccountPreferencesAccessInteractorImpl(
    private val pluginActions: AccountSelectionView
) : RouterInteractor<DialogPresenter>(), AccountPreferencesAccessInteractor, Refreshable {

    override fun dismiss() {
        // firstOrError takes only the current selection and then ends the subscription; require
        // throws if the selection is not a single account, so this node fits only where one
        // account is selected.
        addDisposable(
            pluginActions.observeSelectedAccount()
                .firstOrError()
                .subscribeDefault { account ->
                    require(account is AccountSelection.SingleAccount) {
                        "Account preferences access node can only be placed into account details"
                    }

                    // getRouterOrNull skips the call if no router is attached when the account
                    // arrives.
                    getRouterOrNull()?.showError(
                        account.accountId
                    )
                }
        )
    }

    override fun refresh() {
        requireRouter().closeDialog()
        pluginActions.resetSelection()
    }
}
