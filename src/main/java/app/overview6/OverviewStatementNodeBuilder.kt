/*
 * Wraps a statement component builder and, when build runs, hands it the list view state store set
 * through setListener as its router.
 */
package app.overview6

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import statement.StatementComponent

class OverviewStatementNodeBuilder internal constructor(
        private val componentBuilder: StatementComponent.Builder) {

    private var listener: ListPluginViewStateStore? = null

    /**
     * Throws IllegalArgumentException if setListener was never called. Otherwise it passes the
     * stored listener as the router and builds.
     */
    fun build(): PluginContentFactory<*> {
        return listener?.let {
            componentBuilder.setRouter(it)
                    .build()
        } ?: throw IllegalArgumentException("Cannot build overview statement node without a listener")
    }

    fun setListener(listener: ListPluginViewStateStore): OverviewStatementNodeBuilder = apply { this.listener = listener }
}
