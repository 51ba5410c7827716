/*
 * Outcome of a card update: success, a refusal message, or a network failure carrying its error.
 */
package app.cards.domain

import functional.util.Either
import functional.util.ErrorCarrier

sealed class UpdateCardResult {

	object Success: UpdateCardResult()

	class Failure(
		val errorMessage: String,
	): UpdateCardResult()

	class NetworkFailure(
		override val error: Either<Throwable, List<String>>,
	): UpdateCardResult(), ErrorCarrier
}
