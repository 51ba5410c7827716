package com.belleto.mobile.business.cards.loading

import app.flow2.FlowNode
import app.router.RouterInteractor
import prilaren.PluginRegistry
import prilaren.Router

class LoadingCardsInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<Any>(), FlowNode {

    override fun onActivate2() {
        // The cast throws ClassCastException if the attached router is not a prilaren Router.
        pluginManager.activate(requireRouter() as Router)
    }
}
