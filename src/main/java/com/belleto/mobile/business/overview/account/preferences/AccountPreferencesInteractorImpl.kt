/*
 * On activation, hands the router from requireRouter to the plugin registry; on dismissal, calls
 * refresh on the injected Refreshable listener, so whoever supplied that listener learns this
 * screen was dismissed.
 */
package com.belleto.mobile.business.overview.account.preferences

import app.messaging.Dismissible
import app.messaging.MessagingScreen
import app.messaging.Refreshable
import app.router.RouterInteractor
import prilaren.PluginRegistry

class AccountPreferencesInteractorImpl(
    private val pluginManager: PluginRegistry,
    private val listener: Refreshable
) : RouterInteractor<MessagingScreen>(), Dismissible {

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    override fun onDismiss() {
        listener.refresh()
    }
}
