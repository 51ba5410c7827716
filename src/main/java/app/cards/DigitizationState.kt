package app.cards

import com.belleto.mobile.business.cards.CardDigitizationState

sealed class DigitizationState {

    object NotDigitized : DigitizationState()

    /**
     * Carries the card state and token status read by isRemovable and isDigitizedAndActive.
     */
    data class Digitized(
        val digitizedCardId: String,
        val digitizedCardState: CardDigitizationState,
        val defaultForContactless: Boolean,
        val remainingPaymentTokens: InitState,
        val digitalCardCopyNumber: String
    ) : DigitizationState() {
        /** defaultForContactless under the name that the card shortcuts and the card mapper read. */
        val isDefaultForContactless: Boolean get() = defaultForContactless
    }
}
