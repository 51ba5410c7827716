package app.overview.plugin

import app.architect.Router
import app.architect.RouterProvider
import app.di.plugin.PluginComponent

/**
 * Basic [RouterProvider] implementation for plugin screens.
 */
class PluginPresenterProvider(
    private val componentBuilder: PluginComponent.Builder
) : RouterProvider {

    /**
     * Calls build() on every request, so no router is cached here.
     */
    override fun getRouter(): Router = componentBuilder
        .build()
        .router

}
