/*
 * Declares a component whose state is a WalletCardsRouter, with a builder that takes an optional
 * empty state before build produces it.
 */
package app.cards.notauth2

import fc.WalletCardsRouter
import functional.util.Optional
import state.StateHolder

interface NotAuthenticatedCardsComponent : StateHolder<WalletCardsRouter> {

    interface NotAuthenticatedCardsComponentBuilder {

        fun withEmptyState(
            emptyState: Optional<NotAuthenticatedCardsEmptyState>
        ): NotAuthenticatedCardsComponentBuilder

        fun build(): NotAuthenticatedCardsComponent
    }
}
