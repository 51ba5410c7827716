/*
 * Activates plugins on its recurring login router when activated, and asks the router to refresh
 * its screen on each action callback.
 */
package com.belleto.mobile.business.authentication.recurring

import app.flow2.FlowNode
import app.router.RouterInteractor
import prilaren.PluginRegistry
import app.common.contract.ActionListener
import recurring.RecurringLoginRouter

class RalsaNexInteractorImpl(
    private val pluginManager: PluginRegistry
) : RouterInteractor<RecurringLoginRouter>(),
    ActionListener,
    FlowNode {

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    override fun onAction() {
        requireRouter().refreshScreen()
    }
}
