/*
 * Outcome of a card operation: a plain message, an error message, or a network failure that
 * exposes its error through ErrorCarrier.
 */
package app.cards.domain

import functional.util.Either
import functional.util.ErrorCarrier

sealed class CardOperationResult {

	class Message(
		val message: String,
	) : CardOperationResult()

	class ErrorMessage(
		val errorMessage: String,
	) : CardOperationResult()

	class NetworkFailure(override val error: Either<Throwable, List<String>>) : CardOperationResult(), ErrorCarrier
}
