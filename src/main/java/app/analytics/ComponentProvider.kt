/*
 * Returns the router of a core feature component that is built anew on every getRouter call.
 */
package app.analytics

import app.architect.RouterProvider
import core.CoreFeature

class ComponentProvider(private val componentBuilder: CoreFeature.Builder) : RouterProvider {
    override fun getRouter() = componentBuilder.build().router
}
