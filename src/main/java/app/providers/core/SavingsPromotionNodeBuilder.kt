/*
 * Builds the savings promotion router from a component builder. setListener must run before
 * getRouter, or getRouter throws IllegalArgumentException.
 */
package app.providers.core

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost
import savingsnode.SavingsPromotionNodeComponent

class SavingsPromotionNodeBuilder(
    private val componentBuilder: SavingsPromotionNodeComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    override fun getRouter(): Router {
        // The local copy can be smart-cast to non-null; the field is mutable, so each getRouter
        // reads the current listener.
        val listener = requireNotNull(listener) { "Cannot build savings promotion node without a listener" }
        val component = componentBuilder
            .listener(listener)
            .build()
        return component.router()
    }

    /**
     * Returns this builder so a chain can go on to getRouter.
     */
    fun setListener(listener: PluginHost) = apply { this.listener = listener }
}
