package com.belleto.mobile.business.overview.refactor.search

import app.overview3.Refreshable
import app.overview3.SearchInteractor
import app.overview3.TransactionsView
import app.router.RouterInteractor
import prilaren.PluginContainer
import prilaren.PluginRegistry

/**
 * Business logic of the rewritten overview search: its list plug-ins (the search history, the
 * remote search) get its router when it activates, and a back click tells the listener, which
 * closes the search.
 */
class OverviewSearchInteractorImpl(
    private val pluginRegistry: PluginRegistry,
    private val listener: Refreshable
) : RouterInteractor<TransactionsView>(), SearchInteractor {

    override fun onActivate() {
        pluginRegistry.activate(requireRouter() as PluginContainer)
    }

    override fun refresh() {
        listener.refresh()
    }
}
