/*
 * Selects whether a card is looked up by digitized id or by card id.
 */
package app.cards.domain

sealed class ObserveCard {
	class ByDigitizedCard(val digitizedCardId: String) : ObserveCard()
	class ByCardId(val cardId: String) : ObserveCard()
}
