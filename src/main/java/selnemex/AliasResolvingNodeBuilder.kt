/*
 * Builds the alias-resolving router from a component builder with a PaymentRouter listener.
 * setListener has to be called first, because getRouter throws IllegalArgumentException while the
 * listener is null.
 */
package selnemex

import aliasnode.AliasResolvingNodeComponent
import app.architect.Router
import app.architect.RouterProvider
import transfer.search.PaymentRouter

class AliasResolvingNodeBuilder(
    private val componentBuilder: AliasResolvingNodeComponent.Builder
) : RouterProvider {

    private var listener: PaymentRouter? = null

    override fun getRouter(): Router {
        // The local val is smart-cast to non-null, since the mutable field itself cannot be.
        val listener = requireNotNull(listener) { "Cannot build node without listener" }
        val component = componentBuilder
            .listener(listener)
            .build()

        return component.router()
    }

    /**
     * Stores the listener and returns this builder, so a chain can end in getRouter.
     */
    fun setListener(listener: PaymentRouter) = apply { this.listener = listener }
}
