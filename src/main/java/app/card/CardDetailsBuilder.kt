/*
 * Collects a card id and a listener through chained setters, then hands both to the card details
 * screen's component builder and returns the built component's router. Both setters must be called
 * before getRouter.
 */
package app.card

import app.architect.Router
import app.architect.RouterProvider
import app.carddetails.CardDetailsScreen
import app.cards.domain.CardsRefreshable

class CardDetailsBuilder(private val componentBuilder: CardDetailsScreen.Builder) : RouterProvider {

    /**
     * Stays null until setCardId is called; getRouter throws IllegalArgumentException while it is
     * null.
     */
    private var cardId: String? = null

    private var listener: CardsRefreshable? = null

    /**
     * Checks cardId before listener, so if both are missing the card id message is reported.
     */
    override fun getRouter(): Router
        = componentBuilder
            .cardId(requireNotNull(cardId) { "Cannot display card details without card id" })
            .listener(requireNotNull(listener) { "Cannot display card details without listener" })
            .build().router

    /**
     * apply returns this builder, so the setters can be chained.
     */
    fun setCardId(cardId: String) = apply {
        this.cardId = cardId
    }

    fun setListener(listener: CardsRefreshable) = apply {
        this.listener = listener
    }
}
