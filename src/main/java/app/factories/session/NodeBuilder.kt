/*
 * Provides a router by building the plugins component and returning its state, with no setup
 * needed first.
 */
package app.factories.session

import app.architect.Router
import app.architect.RouterProvider
import app.plugins.defaults.DefaultPluginsComponent

class NodeBuilder internal constructor(private val componentBuilder: DefaultPluginsComponent.ComponentFactory) : RouterProvider {

    override fun getRouter(): Router
        = componentBuilder.build().state
}
