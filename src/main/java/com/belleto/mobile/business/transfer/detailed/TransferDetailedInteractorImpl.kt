/*
 * Hosts the detailed transfer flow. On activation it hands its router to the plugin registry, and
 * when the flow reports completion it passes that straight on to the dismiss listener it was
 * given.
 */
package com.belleto.mobile.business.transfer.detailed

import prilaren.PluginRegistry
import app.router.RouterInteractor
import app.factory.transfer.TransferFlowCompletionListener
import app.factory.transfer.TransferFlowDismissListener
import app.factory.transfer.TransferFlowNode
import app.factory.transfer.TransferFlowScreen

class TransferDetailedInteractorImpl(
    private val pluginManager: PluginRegistry,
    private val listener: TransferFlowDismissListener
) : RouterInteractor<TransferFlowScreen>(),
    TransferFlowCompletionListener,
    TransferFlowNode,
    TransferFlowDismissListener {

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    override fun onCompleted() {
        listener.onCompleted()
    }
}
