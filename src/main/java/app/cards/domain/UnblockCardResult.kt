package app.cards.domain

import functional.util.Either
import functional.util.ErrorCarrier

/**
 * Represents the possible results of a card unblock operation.
 */
sealed class UnblockCardResult {

	object Success : UnblockCardResult()

	class Failure(
		val errorMessage: String,
	) : UnblockCardResult()

	/**
	 * The error is either a thrown exception or a list of error strings.
	 */
	data class NetworkError(
		override val error: Either<Throwable, List<String>>,
	) : UnblockCardResult(), ErrorCarrier
}
