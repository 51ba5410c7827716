/*
 * Builds the card selection router by passing a listener and the list of selectable cards into a
 * ListComponent builder. Both setters return this builder for chaining and must be called before
 * getRouter.
 */
package app.milador

import app.accounts2.AccountListListener
import app.architect.Router
import app.architect.RouterProvider
import app.cards.Card
import app.eventbus.factory.ListComponent

/**
 * Google Pay card selection feature
 */
class GooglePayCardSelectionBuilder(
    private val componentBuilder: ListComponent.Builder
) : RouterProvider {

    private var listener: AccountListListener? = null
    private var selectableCards: List<Card>? = null

    /**
     * The listener is checked first, so its message is thrown when both values are missing. If the
     * listener is present but the cards are not, the card message is thrown. An empty card list
     * passes both checks.
     */
    override fun getRouter(): Router {
        return listener?.let {
            componentBuilder.setViewState(it)
        }?.let {
            selectableCards?.let { cards ->
                it.setItems(cards).build()
            } ?: throw IllegalArgumentException("Cannot build google pay card selection node without knowing which cards to select from")
        }?.router() ?: throw IllegalArgumentException("Cannot build google pay card selection node without a listener")
    }

    fun setListener(listener: AccountListListener) = apply {
        this.listener = listener
    }

    fun setSelectableCards(selectableCards: List<Card>) = apply {
        this.selectableCards = selectableCards
    }

}
