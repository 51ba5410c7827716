/*
 * Builds the list plug-in descriptor for the overview actions: a fixed key and state,
 * OverviewRouter as router class, and a node factory that sets the given store as listener on the
 * one shared builder, then builds.
 */
package di.cards

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import kotlin.reflect.KClass

/** Describes the overview actions' list plug-in of the detailed overview. */
object OverviewActionsFeatureFactory {

    @JvmStatic
    fun create(builder: OverviewActionsNodeBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_overview_actions"

        override val state: Int = 200

        override val routerClass: KClass<*> = OverviewRouter::class

        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { builder.setListener(it).build() }
    }
}
