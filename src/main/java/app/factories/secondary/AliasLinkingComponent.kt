package app.factories.secondary

import app.alias.factory.AliasLinkingListener
import app.architect.Router

/**
 * The alias linking node's component (alias.linking.AliasLinkingBuilder): made with the linking's
 * listener, it gives the node's router.
 */
interface AliasLinkingComponent {

    val router: Router

    interface Builder {
        fun listener(listener: AliasLinkingListener): Builder

        fun build(): AliasLinkingComponent
    }
}
