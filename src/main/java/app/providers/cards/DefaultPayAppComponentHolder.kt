package app.providers.cards

import app.architect.Router
import app.architect.RouterProvider
import app.inject.lanvorix.LanvoRixDefaultPayAppComponent
import app.lanvorix.LanvoRixDefaultPayAppDependency

/**
 * Calls build() on every request; nothing in this holder keeps the built component.
 */
class DefaultPayAppComponentHolder(
    private val componentBuilder: LanvoRixDefaultPayAppComponent.Builder
) : RouterProvider {
    override fun getRouter(): Router = componentBuilder.build().getRouter()
    fun getPayAppDependency(): LanvoRixDefaultPayAppDependency = componentBuilder.build().getPayAppDependency()
}
