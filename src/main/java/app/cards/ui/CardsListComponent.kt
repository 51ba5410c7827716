package app.cards.ui

import app.architect.Router
import state.StateHolder

/**
 * The logged-in cards list's component (its router and the list's interactor), as the cards
 * item's router builds it through CardComponentProvider.
 */
interface CardsListComponent : StateHolder<Router> {

    interface CardComponentBuilder {
        fun build(): CardsListComponent
    }
}
