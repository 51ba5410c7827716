/*
 * On activation, gives the router to the plugin registry, and answers a refresh by closing the
 * current screen through the router.
 */
package com.belleto.mobile.business.overview.notauth

import app.flow2.FlowNode
import app.router.RouterInteractor
import app.lifecycle.Refreshable
import app.lifecycle.ScreenCloseable
import prilaren.PluginRegistry

class NotAuthOverviewInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<ScreenCloseable>(), Refreshable, FlowNode {

    override fun onActivate() {
        pluginManager.activate(router = requireRouter())
    }

    override fun refresh() {
        requireRouter().closeScreen()
    }

}
