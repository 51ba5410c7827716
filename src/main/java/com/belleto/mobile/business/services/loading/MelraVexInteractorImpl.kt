/*
 * On activation, gives the router, cast to the registry's Router type, to the plugin registry; the
 * cast throws if the router has another type.
 */
package com.belleto.mobile.business.services.loading

import app.flow2.FlowNode
import app.router.RouterInteractor
import prilaren.PluginRegistry
import prilaren.Router

internal class MelraVexInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<Any>(), FlowNode {

    override fun onActivate2() {
        pluginManager.activate(requireRouter() as Router)
    }

}
