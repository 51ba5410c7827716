package app.network.client

import app.alias.AliasListener
import app.architect.Router

/**
 * The alias overview's component (alias.AliasNodeBuilder): made with the overview's listener, it
 * gives the overview's router.
 */
interface PresenterComponent {

    fun getRouter(): Router

    interface Factory {
        fun withClientConfig(listener: AliasListener): Factory

        fun create(): PresenterComponent
    }
}
