/*
 * Wraps an OverviewStatementNodeBuilder in PluginMetadata for the statement list plugin, with a
 * fixed key, state 400 and OverviewStatementView as the router class. Each nodeFactory call sets
 * the given store as the builder's listener and then builds the content factory.
 */
package statement

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.overview6.OverviewStatementNodeBuilder
import kotlin.reflect.KClass
import overview.statement.OverviewStatementView

object StatementPluginFactory {

    fun createStatementFeature(builder: OverviewStatementNodeBuilder): PluginMetadata =
        object : PluginMetadata {

            override val key: String = "feature_overview_statement"

            override val state: Int = 400

            override val routerClass: KClass<*> = OverviewStatementView::class

            // The getter returns a new lambda on every read, but all of these lambdas share the
            // single builder captured by createStatementFeature.
            override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
                get() = { listPluginViewStateStore ->
                    builder
                        .setListener(listPluginViewStateStore)
                        .build()
                }
        }
}
