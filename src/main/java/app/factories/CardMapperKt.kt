/*
 * Converts a domain Card into the UiCard the card screens render. Most fields are copied as they
 * are. The display state, the digitized state and the payment token counters are derived instead.
 * Only a DigitizationState.Digitized value feeds those derived fields. Any other digitization
 * leaves an active card plain ACTIVE, sets the digitized state to UNKNOWN and sets the token
 * counters to null.
 */
package app.factories

import app.cards.Card
import app.cards.DigitizationState
import app.cards.InitState
import com.belleto.mobile.app.cards.CardStateUi
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardWalletStatus

/**
 * Suppressed because the nested when branches make the single expression long. It reads no state
 * beyond the receiver card.
 */
@Suppress("ComplexMethod")
public fun Card.toCardUiModel(): UiCard = UiCard(
    brandName = brandName,
    iban = iban,
    productName = productName,
    cardStateUi = when (cardState) {
        CardState.ACTIVE -> {
            // The safe cast gives null for a card that is not digitized, and `== true` turns that
            // null into false, so only a digitized card whose flag is set becomes the mobile
            // contactless default.
            val isDefaultForContactLess = (digitization as? DigitizationState.Digitized)?.isDefaultForContactless == true

            if (isDefaultForContactLess) {
                CardStateUi.DEFAULT_FOR_MOBILE_CONTACTLESS
            } else {
                CardStateUi.ACTIVE
            }
        }
        CardState.BLOCKED -> CardStateUi.BLOCKED
        // A card that was never issued is shown as not activated. Every CardState not matched
        // above falls to UNKNOWN.
        CardState.NOT_ISSUED -> CardStateUi.NOT_ACTIVATED
        else -> CardStateUi.UNKNOWN
    },
    cardState = cardState,
    cardType = cardType,
    maskedNumber = maskedNumber,
    isDefault = isDefault,
    issuer = issuer,
    isRemovable = isRemovable,
    hasRights = rights.isGranted,
    digitizationProgression = digitizationProgression,
    isDigitized = isDigitized,
    number = number,
    digitizedState = (digitization as? DigitizationState.Digitized)
        ?.digitizedCardState
        ?: CardDigitizationState.UNKNOWN,
    remainingPaymentTokens = when (digitization) {
        is DigitizationState.Digitized -> when (val init = digitization.remainingPaymentTokens) {
            // The token flags build up step by step: uninitialized sets none of them, ready sets
            // isReady, and initialized also sets isInitialized and carries the real count and
            // limit flag. The count stays 0 until the state is initialized.
            InitState.UninitializedState -> UiRemainingPaymentTokens(
                count = 0,
                isReady = false,
                isInitialized = false,
                isBelowLimit = false,
            )
            InitState.ReadyState -> UiRemainingPaymentTokens(
                count = 0,
                isReady = true,
                isInitialized = false,
                isBelowLimit = false,
            )
            is InitState.InitializedState -> UiRemainingPaymentTokens(
                count = init.count,
                isReady = true,
                isInitialized = true,
                isBelowLimit = init.isBelowLimit,
            )
        }
        else -> null
    },
    isWalletActive = limits == CardWalletStatus.ACTIVE,
)
