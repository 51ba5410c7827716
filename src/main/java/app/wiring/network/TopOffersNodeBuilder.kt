/*
 * Stores a listener and then hands it to the component source to build the list plugin content
 * factory, so withListener has to be called before build.
 */
package app.wiring.network

import app.components.TopOffersComponent.ModuleSource
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class TopOffersNodeBuilder(
    private val componentBuilder: ModuleSource
) {
    private var listener: ListPluginViewStateStore? = null

    fun withListener(listener: ListPluginViewStateStore): TopOffersNodeBuilder = apply {
        this.listener = listener
    }

    /**
     * Throws IllegalArgumentException when no listener has been set.
     */
    fun build(): PluginContentFactory<*> {
        return componentBuilder.listener(
            listener ?: throw IllegalArgumentException("Cannot build overview top offers node without a listener")
        ).build()
    }
}
