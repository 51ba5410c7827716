/*
 * Maps refresh, activation and session-expiry callbacks each to a single router call. It also
 * provides expense items taken from the router reached through flow(), and it holds no state of
 * its own.
 */
package com.belleto.mobile.business.customer.profile

import app.expenses.ui.ExpenseScreenState
import app.providers.session.ProfileRouter
import app.expenses.ui.Refreshable
import app.factory.customerselection.ItemsProvider
import app.factory.customerselection.SessionExpiryListener
import app.router.RouterInteractor
import io.reactivex.Maybe

internal class ProfileInteractorImpl : RouterInteractor<ProfileRouter>(), Refreshable,
    ExpenseScreenState, SessionExpiryListener {

    override fun onRefresh() {
        route().onLoad()
    }

    override fun onActivate() {
        route().onClose()
    }

    override fun onSessionExpired() {
        route().onRetry()
    }

    /**
     * The Maybe from the router's observeExpenses is wrapped through from() into the declared
     * return type.
     */
    override fun observeExpenses(): b40.j_2<ItemsProvider> {
        return b40.j_2.from(flow().flatMapMaybe(ProfileRouter::observeExpenses))
    }
}
