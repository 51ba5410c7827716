/*
 * Loads a card's limits by passing the card id unchanged to the repository, whose Single already
 * yields the CardOperationResult.
 */
package app.cards.domain

import app.cards.CardsRepository2
import app.router.ResultMapper
import io.reactivex.Single

class LoadCardUseCase(
	private val cardsRepository: CardsRepository2,
) : ResultMapper<String, Single<CardOperationResult>> {

	override fun execute(
		input: String,
	): Single<CardOperationResult> =
		cardsRepository.queryCardLimits(cardId = input)
}
