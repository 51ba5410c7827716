/*
 * Says whether a card is digitized; only Digitized carries the copy number, contactless default
 * flag and remaining tokens.
 */
package app.card

import app.factories.RemainingPaymentTokens

sealed class DigitizationState {

    object NotDigitized : DigitizationState()

    data class Digitized(
        val defaultForContactless: Boolean,
        val digitalCardCopyNumber: String,
        val remainingPaymentTokens: RemainingPaymentTokens
    ) : DigitizationState()
}
