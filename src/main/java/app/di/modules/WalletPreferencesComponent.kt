/*
 * Builds the wallet preferences router from the cards component factory, scoped to a NodeView
 * listener. The listener must be set through withListener before getRouter is called.
 */
package app.di.modules

import app.architect.Router
import app.architect.RouterProvider
import app.cards4.CardsComponent
import app.overview.nodes.NodeView

class WalletPreferencesComponent(private val componentBuilder: CardsComponent.CardsComponentFactory) :
    RouterProvider {

    private var listener: NodeView? = null

    override fun getRouter(): Router {
        // With no listener set, this throws IllegalArgumentException before the factory is
        // touched.
        val listener = this.listener ?: throw IllegalArgumentException("Cannot build wallet preferences node without a listener")

        return componentBuilder
            .withScope(listener)
            .build()
            .router
    }

    /**
     * Returns this component so the call can be chained straight into getRouter.
     */
    fun withListener(listener: NodeView) = apply {
        this.listener = listener
    }
}
