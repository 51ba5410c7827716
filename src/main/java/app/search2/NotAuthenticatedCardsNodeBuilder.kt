/*
 * Builds the not-authenticated cards list router from a component builder. setListener must be
 * called before getRouter.
 */
package app.search2

import app.architect.Router
import app.architect.RouterProvider
import app.cards2.CardsRenderer
import presentation.builder.ComponentContract

class NotAuthenticatedCardsNodeBuilder(
    private val componentBuilder: ComponentContract.ComponentBuilder
) : RouterProvider {
    private var listener: CardsRenderer? = null
    /**
     * Throws IllegalArgumentException with the given message when no listener was set.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .withRenderer(
                requireNotNull(listener) {
                    "Cannot display not authenticated cards list without parent node"
                }
            )
            .build()
            .router
    }

    fun setListener(listener: CardsRenderer) = apply {
        this.listener = listener
    }
}
