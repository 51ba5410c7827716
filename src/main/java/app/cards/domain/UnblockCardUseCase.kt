/*
 * Unblocks a card in two steps. The repository's status call decides the outcome, and only on
 * Success is the card queried again. That query's result is then folded back into an
 * UnblockCardResult.
 */
package app.cards.domain

import app.cards.CardsRepository2
import app.router.ResultMapper
import io.reactivex.Single
import io.reactivex.SingleSource
import functional.util.QueryResult

/**
 * Unblocks a card and queries it again after a successful unblock.
 */
class UnblockCardUseCase(
	private val cardsRepository: CardsRepository2,
) : ResultMapper<String, Single<UnblockCardResult>> {

	override fun execute(
		input: String,
	): Single<UnblockCardResult> =

		cardsRepository.queryCardStatus(cardId = input).flatMap { result: UnblockCardResult ->

			unblockAndQuery(cardNumber = input, unblockResult = result)
		}

	/**
	 * Failure and NetworkError pass through unchanged; the same id is reused for the follow-up
	 * query.
	 */
	private fun unblockAndQuery(cardNumber: String, unblockResult: UnblockCardResult): SingleSource<UnblockCardResult> {

		val result: Single<UnblockCardResult> =
			if (unblockResult is UnblockCardResult.Success) {

				cardsRepository.queryCard(cardId = cardNumber).map { the ->

					toUnblockResult(the)
				}
			} else
				Single.just(unblockResult)

		return result
	}

	private fun toUnblockResult(
		result: QueryResult,
	): UnblockCardResult =

		when (result) {

			// Every non-error query result counts as a successful unblock, including Pending and
			// Empty.
			QueryResult.Success, QueryResult.QuerySuccess, QueryResult.Pending, QueryResult.Empty ->
				UnblockCardResult.Success

			is QueryResult.ErrorResult ->
				UnblockCardResult.NetworkError(error = result.error)
		}
}
