/*
 * Card actions are issued by card id, while the list of cards and whether cards are enabled arrive
 * as Observable streams.
 */
package app.cards2

import app.cards.Card
import io.reactivex.Observable

interface CardsView {

    fun openCard(cardId: String)

    fun removeCard(cardId: String)

    fun blockCard(cardId: String)

    fun activateCard(cardId: String)

    fun renameCard(cardId: String)

    fun observeCardsEnabled(): Observable<Boolean>

    fun observeCards(): Observable<List<Card>>

    fun refreshCards()
}
