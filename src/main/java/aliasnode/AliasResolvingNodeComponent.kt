package aliasnode

import app.architect.Router
import transfer.search.PaymentRouter

/**
 * The alias resolving node's component (selnemex.AliasResolvingNodeBuilder): the payment router
 * that gets the resolved account.
 */
interface AliasResolvingNodeComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: PaymentRouter): Builder

        fun build(): AliasResolvingNodeComponent
    }
}
