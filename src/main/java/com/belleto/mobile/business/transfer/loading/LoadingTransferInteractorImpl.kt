/*
 * On activation, gives the plugin registry this interactor's router cast to Router, and a router
 * of any other type throws ClassCastException.
 */
package com.belleto.mobile.business.transfer.loading

import app.flow2.FlowNode
import prilaren.PluginRegistry
import prilaren.Router
import app.router.RouterInteractor

public class LoadingTransferInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<Any>(), FlowNode {

    override fun onActivate() {
        pluginManager.activate(requireRouter() as Router)
    }
}
