/*
 * Builds the token control feature's router from a card id and a listener. Both setters must be
 * called before getRouter, which passes the card id as the base URL and the listener as the config
 * to the injected builder, then builds it and returns its router.
 */
package app.factories.feature

import app.architect.Router
import app.architect.RouterProvider
import app.cards.googlepay.CardsRefreshListener
import app.network.wiring.ServiceComponent

class TokenControlNodeBuilder(
    private val builder: ServiceComponent.Builder
) : RouterProvider {

    private var cardId: String? = null
    private var listener: CardsRefreshListener? = null

    fun setCardId(cardId: String): TokenControlNodeBuilder {
        this.cardId = cardId
        return this
    }

    fun setListener(listener: CardsRefreshListener): TokenControlNodeBuilder {
        this.listener = listener
        return this
    }

    /**
     * Throws IllegalArgumentException if either setter was never called.
     */
    override fun getRouter(): Router = builder
        .setBaseUrl(
            cardId ?: throw IllegalArgumentException("Cannot build token control node without a card id")
        )
        .setConfig(
            listener ?: throw IllegalArgumentException("Cannot build token control node without a listener")
        )
        .build()
        .router()
}
