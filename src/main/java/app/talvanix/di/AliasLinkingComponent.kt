package app.talvanix.di

import app.architect.Router
import app.callbacks.ClickListener

/**
 * The alias linking result node's component (AliasLinkingNodeBuilder): the listener of its button.
 */
interface AliasLinkingComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: ClickListener): Builder

        fun build(): AliasLinkingComponent
    }
}
