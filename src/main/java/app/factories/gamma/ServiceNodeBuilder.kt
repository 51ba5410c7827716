/*
 * Collects a ListPluginViewStateStore through the chainable setListener, then build hands it to
 * the ServicesComponent builder and returns what that builder produces.
 */
package app.factories.gamma

import app.di.ServicesComponent
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

class ServiceNodeBuilder constructor(private val componentBuilder: ServicesComponent.ComponentBuilder) {

    private var listener: ListPluginViewStateStore? = null

    /**
     * Throws IllegalArgumentException when setListener was never called.
     */
    fun build(): PluginContentFactory<*> = requireNotNull(listener) {
        "Cannot build services ibank node without a listener"
    }.let { componentBuilder.listener(it).build() }

    fun setListener(listener: ListPluginViewStateStore): ServiceNodeBuilder {
        this.listener = listener
        return this
    }
}
