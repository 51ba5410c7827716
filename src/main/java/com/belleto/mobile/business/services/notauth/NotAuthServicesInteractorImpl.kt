/*
 * Activates the plugin registry with its router when the node activates. A promotion refresh is
 * answered by telling that same router its plugin was shown.
 */
package com.belleto.mobile.business.services.notauth

import app.flow2.FlowNode
import app.notauth.di.PromotionRefreshable
import app.notauth.di.RefreshablePlugin
import app.router.RouterInteractor
import prilaren.PluginRegistry

internal class NotAuthServicesInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<RefreshablePlugin>(), PromotionRefreshable, FlowNode {

    override fun onActivate2() {
        pluginManager.activate(requireRouter())
    }

    override fun refresh() {
        requireRouter().onPluginShown()
    }
}
