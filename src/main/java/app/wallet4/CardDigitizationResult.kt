/*
 * Outcome of digitizing a card; both cases expose cardId so callers can match each result to its
 * card.
 */
package app.wallet4

sealed class CardDigitizationResult {
    abstract val cardId: String

    data class Success(
        override val cardId: String,
        val digitizedCardId: String
    ) : CardDigitizationResult()

    data class Failure(
        override val cardId: String,
        val error: Throwable
    ) : CardDigitizationResult()
}
