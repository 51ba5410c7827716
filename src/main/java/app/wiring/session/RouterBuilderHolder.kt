/*
 * Supplies a router by building a new plugin component from the held builder on each getRouter
 * call.
 */
package app.wiring.session

import app.architect.Router
import app.architect.RouterProvider
import app.inject.providers.PluginComponent

class RouterBuilderHolder(private val componentBuilder: PluginComponent.Builder) :
    RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.build().router
    }

}
