/*
 * On activation, hands the router to the plugin registry; requireRouter needs a router attached by
 * then.
 */
package com.belleto.mobile.business.overview.loading

import app.flow2.FlowNode
import app.router.RouterInteractor
import app.overview.loading.ComposedView
import prilaren.PluginRegistry

class LoadingOverviewInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<ComposedView>(), FlowNode {

    override fun onActivate() {
        pluginManager.activate(router = requireRouter())
    }

}
