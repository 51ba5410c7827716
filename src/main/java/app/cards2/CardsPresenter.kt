/*
 * Receives the cards screen's user actions; each is keyed by a card id, except refresh and back.
 */
package app.cards2

import app.router.BaseView

interface CardsPresenter : BaseView {
    fun onCardSelected(cardId: String)

    fun onCardBlocked(cardId: String)

    fun onCardRenamed(cardId: String, name: String)

    fun onRefresh()

    fun onCardRemoved(cardId: String)

    fun onBack()
}
