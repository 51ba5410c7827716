package app.wiring.playback

import app.architect.RouterProvider
import app.plugin2.PluginComponent

/**
 * The overview search's remote plug-in node builder: each router it gives is a new component's.
 */
class ComponentProvider(private val componentBuilder: PluginComponent.Builder) : RouterProvider {
    override fun getRouter() = componentBuilder.build().router
}
