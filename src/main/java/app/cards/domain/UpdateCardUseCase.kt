/*
 * Sets one card flag: the pair's first value is the card id, and the second is whether to enable
 * it.
 */
package app.cards.domain

import app.cards.CardsRepository2
import app.router.ResultMapper
import io.reactivex.Single

class UpdateCardUseCase(
	private val cardsRepository: CardsRepository2,
) : ResultMapper<Pair<String, Boolean>, Single<UpdateCardResult>> {

	override fun execute(
		input: Pair<String, Boolean>,
	): Single<UpdateCardResult> =

		cardsRepository.queryCardFlag(
			cardId = input.first,
			isEnabled = input.second,
		)
}
