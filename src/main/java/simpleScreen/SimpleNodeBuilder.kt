/*
 * Returns the router of the setup component, which build() creates each time a router is
 * requested, with no configuration set beforehand.
 */
package simpleScreen

import app.architect.Router
import app.architect.RouterProvider
import app.setup.SetupComponent

class SimpleNodeBuilder(
    private val componentBuilder: SetupComponent.SetupComponentFactory
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder
            .build()
            .router
    }
}
