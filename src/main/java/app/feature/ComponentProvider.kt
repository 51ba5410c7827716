/*
 * Exposes a router built fresh from the injected builder on each request.
 */
package app.feature

import app.architect.RouterProvider
import app.wiring2.Router

class ComponentProvider(
    private val componentBuilder: Router.RouterBuilder
) : RouterProvider {

    /**
     * Each call runs build() again, so every caller receives the router of a newly built component
     * rather than a shared instance.
     */
    override fun getRouter() = componentBuilder.build().router
}
