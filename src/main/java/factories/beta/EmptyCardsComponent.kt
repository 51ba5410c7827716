/*
 * Supplies a router by creating a plugins component through the factory on every getRouter call.
 */
package factories.beta

import app.architect.Router
import app.architect.RouterProvider
import app.plugins2.PluginsComponent

class EmptyCardsComponent(
    private val componentBuilder: PluginsComponent.Factory
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.create().router()
    }
}
