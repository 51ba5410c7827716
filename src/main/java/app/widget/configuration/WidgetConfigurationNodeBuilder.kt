/*
 * Builds the widget configuration node's router from the injected component builder, which needs a
 * PluginHost listener. setListener must be called before getRouter, which otherwise throws
 * IllegalArgumentException. setListener returns the builder so the two calls can be chained.
 */
package app.widget.configuration

import app.architect.Router
import app.architect.RouterProvider
import widgetcomponent.NodeComponent.NodeComponentBuilder
import prilaren.PluginHost

class WidgetConfigurationNodeBuilder(
    private val componentBuilder: NodeComponentBuilder
) : RouterProvider {

    private var listener: PluginHost? = null

    override fun getRouter(): Router {
        return componentBuilder
            .listener(
                listener
                    ?: throw IllegalArgumentException("Cannot build widget configuration node without listener")
            )
            .build().router()
    }

    fun setListener(listener: PluginHost): WidgetConfigurationNodeBuilder {
        this.listener = listener
        return this
    }
}
