/*
 * Builds the force update node's router. Call the chainable setListener first; getRouter then
 * passes that listener to the component builder, builds the component and returns its router.
 */
package app.di.session

import app.architect.Router
import app.architect.RouterProvider
import forceupdate.ForceUpdateComponent
import prilaren.PluginHost

class ForceUpdateNodeBuilder internal constructor(
    private val componentBuilder: ForceUpdateComponent.ComponentBuilder
) : RouterProvider {
    /**
     * Null until setListener is called; a later call replaces the earlier listener.
     */
    private var listener: PluginHost? = null

    override fun getRouter(): Router {
        // If setListener was never called, requireNotNull throws IllegalArgumentException with
        // this message.
        val internalListener = requireNotNull(listener) {
            "Cannot build force update node without listener"
        }

        return componentBuilder.listener(internalListener)
            .build()
            .router()
    }

    fun setListener(listener: PluginHost): ForceUpdateNodeBuilder {
        this.listener = listener
        return this
    }
}
