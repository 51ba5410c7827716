/*
 * Declares the card details screen as a state holder over CardDetailsRouter. Its builder takes a
 * card id and a CardsRefreshable before build().
 */
package app.carddetails

import app.card.CardDetailsRouter
import app.cards.domain.CardsRefreshable
import state.StateHolder

interface CardDetailsScreen : StateHolder<CardDetailsRouter> {
    interface Builder {
        fun withCardId(cardId: String): Builder
        fun withCardsRefreshable(cardsRefreshable: CardsRefreshable): Builder
        fun build(): CardDetailsScreen

        // The same under the names CardDetailsBuilder calls them by.
        fun cardId(cardId: String): Builder = withCardId(cardId)
        fun listener(cardsRefreshable: CardsRefreshable): Builder = withCardsRefreshable(cardsRefreshable)
    }
}
