/*
 * Builds the order-card router through a dependency component, which requires a listener to be set
 * first.
 */
package cards.order

import app.architect.RouterProvider
import app.architect.Router
import app.navigation2.Reloadable
import cards.order.di.RouterComponent

class OrderCardRouterBuilder(private val componentBuilder: RouterComponent.Builder) : RouterProvider {
    private var listener: Reloadable? = null

    fun setListener(listener: Reloadable): OrderCardRouterBuilder {
        this.listener = listener
        return this
    }

    /**
     * Throws IllegalArgumentException if setListener was never called; otherwise every call runs
     * the component builder again.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .setListener(listener ?: throw IllegalArgumentException("Cannot display order card without listener"))
            .build()
            .getRouter()
    }
}
