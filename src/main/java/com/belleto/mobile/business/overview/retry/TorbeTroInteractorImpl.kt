package com.belleto.mobile.business.overview.retry

import app.retry3.Loadable
import app.retry3.Retryable
import app.retry3.RetryableView
import app.router.RouterInteractor
import prilaren.PluginRegistry

/**
 * Business logic of the overview's retry screen: the retry button asks the screen that showed it
 * to load again, and the screen's plug-ins get its router when it activates.
 */
class TorbeTroInteractorImpl(
    private val pluginManager: PluginRegistry,
    private val retryable: Retryable
) : RouterInteractor<RetryableView>(), Loadable {

    override fun onActivate() {
        pluginManager.activate(requireRouter())
    }

    override fun load() {
        retryable.retry()
    }
}
