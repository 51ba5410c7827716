/*
 * Creates a router by building a fresh component each time getRouter is called and returning that
 * component's router.
 */
package app.overview.plugin

import app.architect.Router
import app.architect.RouterProvider
import firebasedi.FirebaseComponent

/**
 * Basic [RouterProvider] implementation for plugin screens.
 */
class PluginPresenterProvider(
    private val componentBuilder: FirebaseComponent.Builder
) : RouterProvider {

    override fun getRouter(): Router = componentBuilder
        .build()
        .router

}
