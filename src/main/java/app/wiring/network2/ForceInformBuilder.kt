/*
 * Builds the force-inform node's router: setListener stores a PluginHost, and getRouter passes it
 * to the component builder, builds the component and returns its router.
 */
package app.wiring.network2

import app.architect.Router
import app.architect.RouterProvider
import app.components.ForceInformComponent
import prilaren.PluginHost

class ForceInformBuilder(
    private val componentBuilder: ForceInformComponent.ForceInformComponentBuilder
) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * Returns this so it can be chained before getRouter; a later call replaces the earlier
     * listener.
     */
    fun setListener(listener: PluginHost): ForceInformBuilder {
        this.listener = listener
        return this
    }

    override fun getRouter(): Router {
        // Copied to a local val because a mutable property cannot be smart-cast after the null
        // check.
        val currentListener = listener

        if (currentListener == null) {
            throw IllegalArgumentException("Cannot build force inform node without listener")
        }

        return componentBuilder
            .withListener(currentListener)
            .build()
            .router()
    }

}
