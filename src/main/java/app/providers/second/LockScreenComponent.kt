/*
 * Exposes a lock screen component's router and manager, calling componentBuilder.build() again on
 * every getter call.
 */
package app.providers.second

import app.architect.RouterProvider
import app.injection.LockScreenBuilder.ComponentBuilder

class LockScreenComponent(private val componentBuilder: ComponentBuilder) : RouterProvider {
    override fun getRouter() = componentBuilder.build().router()
    fun getManager() = componentBuilder.build().manager()
}
