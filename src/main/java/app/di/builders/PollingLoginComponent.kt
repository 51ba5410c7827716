/*
 * Hands out a router by building a new component from the injected factory on every call.
 */
package app.di.builders

import app.architect.RouterProvider
import app.router2.RouterComponent

class PollingLoginComponent(private val componentBuilder: RouterComponent.RouterComponentFactory) : RouterProvider {

    override fun getRouter() = componentBuilder
        .build()
        .router
}
