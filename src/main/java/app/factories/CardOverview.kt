/*
 * Turns a customer's Card into the flat CardOverview that the cards list binds. It sets the
 * display state from three things: the card's state, the Digitized case of its digitization, and
 * its digitization progression. When the card has no Digitized case, the mapping falls back to the
 * card's own values or to UNKNOWN or null. id and isDigitizable are read-only aliases of cardId
 * and isDigitized.
 */
package app.factories

import app.cards.Card
import app.cards.DigitizationState
import app.cards.InitState
import com.belleto.mobile.app.cards.CardState2
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.DigitizationProgression

/**
 * One card as the cards list shows it (its pager item, the selected card's extra information and
 * actions), made from the customer's card by [toOverviewViewModel].
 */
data class CardOverview(
    val cardId: String,
    val type: CardType,
    val cardState: CardState2,
    val maskedNumber: String,
    val expiryDate: String,
    /** The name on the card's face. */
    val balance: String,
    val brand: String,
    val digitizedCardId: String,
    val isDigitized: Boolean,
    val isActivatable: Boolean,
    val isDigitizing: Boolean,
    val canRetryProvisioning: Boolean,
    val digitizationState: CardDigitizationState,
    val isAddedToGooglePay: Boolean,
    val isEligibleForDigitization: Boolean,
    val remainingPaymentTokens: RemainingPaymentTokens?
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and it always reads the
     * current cardId.
     */
    val id: String get() = cardId

    /** The card has a digital copy on this phone, whose state the list shows. */
    val isDigitizable: Boolean get() = isDigitized
}

/** The cards list's base presenter's name of the same model. */
typealias CardOverviewViewModel = CardOverview

/**
 * balance receives the card holder's name, brand the name of the type's card group, and expiryDate
 * the expiry's month-and-year form.
 */
fun Card.toOverviewViewModel(): CardOverview {
    // This is null unless the card is in the Digitized case. Every later ?. then falls back:
    // digitizedCardId to the card's own value, digitizationState to UNKNOWN, and
    // remainingPaymentTokens to null.
    val digitized = digitization as? DigitizationState.Digitized
    return CardOverview(
        cardId = cardId,
        type = type,
        cardState = when (cardState) {
            // "== true" treats a missing Digitized case as false, so an undigitized active card
            // stays ACTIVE.
            CardState.ACTIVE -> if (digitized?.defaultForContactless == true) CardState2.DEFAULT_FOR_MOBILE_CONTACTLESS else CardState2.ACTIVE
            CardState.BLOCKED -> CardState2.BLOCKED
            // Any card state not listed here shows as UNKNOWN.
            CardState.NOT_ISSUED -> CardState2.NOT_ACTIVATED
            else -> CardState2.UNKNOWN
        },
        maskedNumber = maskedNumber,
        expiryDate = expiry.monthAndYear,
        balance = cardHolderName,
        brand = type.cardGroup.name,
        digitizedCardId = digitized?.digitizedCardId ?: digitizedCardId,
        isDigitized = isDigitized,
        isActivatable = rights.isActivationAllowed,
        isDigitizing = digitizationProgression == DigitizationProgression.DIGITIZATION_IN_PROGRESS,
        canRetryProvisioning = digitizationProgression == DigitizationProgression.PROVISIONING_FAILED,
        digitizationState = digitized?.digitizedCardState ?: CardDigitizationState.UNKNOWN,
        isAddedToGooglePay = walletStatus == CardWalletStatus.ACTIVE,
        isEligibleForDigitization = isDigitizable && isRemovable,
        remainingPaymentTokens = when (val tokens = digitized?.remainingPaymentTokens) {
            // An InitializedState with count 3 and isBelowLimit true yields
            // RemainingPaymentTokens(3, true, true, true). The two other states report a count of
            // 0 with isCountSpecified false.
            null -> null
            // Neither initialized nor counted.
            InitState.UninitializedState -> RemainingPaymentTokens(0, isInitialized = false, isCountSpecified = false, isCriticallyLow = false)
            // Initialized, but it has no count to show yet.
            InitState.ReadyState -> RemainingPaymentTokens(0, isInitialized = true, isCountSpecified = false, isCriticallyLow = false)
            is InitState.InitializedState -> RemainingPaymentTokens(tokens.count, isInitialized = true, isCountSpecified = true, isCriticallyLow = tokens.isBelowLimit)
        }
    )
}
