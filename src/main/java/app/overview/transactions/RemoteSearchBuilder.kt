/*
 * Stores a listener and passes it to the injected component builder, whose built component is
 * returned as the plugin content factory; call withListener before build.
 */
package app.overview.transactions

import remotesearchdi.RemoteSearchComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

/**
 * Builds the overview remote search node. A listener has to be set before building.
 */
class RemoteSearchBuilder(
    private val componentBuilder: RemoteSearchComponent.Builder
) {

    private var listener: ListPluginViewStateStore? = null

    fun build(): PluginContentFactory<*> {
        // Throws IllegalArgumentException without a listener, so the !! below cannot fail.
        require(listener != null) {
            "Cannot build overview remote search node without a listener"
        }
        return componentBuilder
            .setListener(listener!!)
            .build()
    }

    fun withListener(listener: ListPluginViewStateStore): RemoteSearchBuilder {
        this.listener = listener
        return this
    }

}
