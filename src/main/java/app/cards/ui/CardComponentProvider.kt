package app.cards.ui

import app.architect.Router
import app.architect.RouterProvider
import app.cards.ui.CardsListComponent as CardComponent

/**
 * Builds the cards component and provides its [Router].
 */
class CardComponentProvider(private val componentBuilder: CardComponent.CardComponentBuilder) : RouterProvider {
    override fun getRouter(): Router {
        // build() is called on every request; nothing is cached here.
        return componentBuilder.build().router()
    }
}
