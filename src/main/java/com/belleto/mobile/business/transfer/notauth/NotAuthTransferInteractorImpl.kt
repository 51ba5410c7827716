/*
 * Screen interactor for transfers without authentication: activating it hands the required router
 * to the plugin registry, and dismissing it reports the screen as closed through that router.
 */
package com.belleto.mobile.business.transfer.notauth

import notauth.NotAuthTransferInteractor
import app.screens.ScreenCallbacks
import prilaren.PluginRegistry
import app.router.RouterInteractor
import app.screens.Dismissable

class NotAuthTransferInteractorImpl constructor(
    private val pluginManager: PluginRegistry
) : RouterInteractor<ScreenCallbacks>(), NotAuthTransferInteractor, Dismissable {

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    override fun dismiss() {
        requireRouter().onScreenClosed()
    }

}
