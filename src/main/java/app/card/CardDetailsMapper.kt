/*
 * Converts a domain Card into CardDetails by deriving the display status, whether digitization is
 * in progress, the digitized-card details with payment-token counts, and whether blocked-card
 * ordering is enabled for the card's class. The remaining fields, the rights flags and the
 * passed-in limits are copied across.
 */
package app.card

import app.cards.Card
import app.cards.CardLimit
import app.cards.DigitizationState
import app.cards.InitState
import app.cards.ReplaceableUrlState
import app.cards.toCardClass
import app.factories.RemainingPaymentTokens
import com.belleto.mobile.app.cards.CardState2
import app.card.DigitizationState as DigitizedCardDetails
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.DigitizationProgression

fun Card.toCardDetails(
    orderingBlockedDebitCardsEnabled: Boolean,
    orderingBlockedCreditCardsEnabled: Boolean,
    limits: List<CardLimit>
): CardDetails {
    val cardClass = this.toCardClass()
    // A local copy lets the `!is DigitizationState.Digitized` test below smart-cast it for the
    // later property reads.
    val cardDigitization = this.digitization
    // Started, digitized and provisioned cards also count as being digitized
    val isDigitizationInProgress = this.digitizationProgression == DigitizationProgression.DIGITIZATION_IN_PROGRESS ||
            (cardDigitization as? DigitizationState.Digitized)?.let {
                // A card that is not Digitized yields null here, and `== true` turns that null
                // into false.
                when (it.digitizedCardState) {
                    CardDigitizationState.DIGITIZATION_STARTED,
                    CardDigitizationState.DIGITIZED,
                    CardDigitizationState.PROVISIONED -> true
                    else -> false
                }
            } == true
    // For an ACTIVE card, a Digitized state with defaultForContactless gives
    // DEFAULT_FOR_MOBILE_CONTACTLESS, and anything else gives ACTIVE. Any card state other than
    // ACTIVE, BLOCKED or NOT_ISSUED maps to UNKNOWN.
    val status = when (this.cardState) {
        CardState.ACTIVE -> (cardDigitization as? DigitizationState.Digitized)
            ?.takeIf { it.defaultForContactless }
            ?.let { CardState2.DEFAULT_FOR_MOBILE_CONTACTLESS }
            ?: CardState2.ACTIVE
        CardState.BLOCKED -> CardState2.BLOCKED
        CardState.NOT_ISSUED -> CardState2.NOT_ACTIVATED
        else -> CardState2.UNKNOWN
    }

    // The when has no else branch, so it must list every CardClass value; UNKNOWN never enables
    // ordering.
    val isBlockedCardOrderingEnabled = when (cardClass) {
        CardClass.DEBIT -> orderingBlockedDebitCardsEnabled
        CardClass.CREDIT -> orderingBlockedCreditCardsEnabled
        CardClass.UNKNOWN -> false
    }

    // NotDigitized is chosen when digitization counts as in progress (which includes the started,
    // digitized and provisioned states above), when the card is not Digitized, or when it is
    // marked for deletion. Otherwise the digitized fields are carried over.
    val digitizationState = if (isDigitizationInProgress || cardDigitization !is DigitizationState.Digitized
        || cardDigitization.digitizedCardState == CardDigitizationState.MARKED_FOR_DELETION
    ) DigitizedCardDetails.NotDigitized else DigitizedCardDetails.Digitized(
        defaultForContactless = cardDigitization.defaultForContactless,
        digitalCardCopyNumber = cardDigitization.digitalCardCopyNumber,
        remainingPaymentTokens = when (val remainingPaymentTokens = cardDigitization.remainingPaymentTokens) {
            // With no initialized count, the count is 0 and isCountSpecified is false. Only
            // InitializedState supplies a real count, so count 3 with isBelowLimit true becomes
            // RemainingPaymentTokens(3, true, true, true).
            InitState.UninitializedState -> RemainingPaymentTokens(0, isInitialized = false, isCountSpecified = false, isCriticallyLow = false)
            InitState.ReadyState -> RemainingPaymentTokens(0, isInitialized = true, isCountSpecified = false, isCriticallyLow = false)
            is InitState.InitializedState -> RemainingPaymentTokens(remainingPaymentTokens.count, isInitialized = true, isCountSpecified = true, isCriticallyLow = remainingPaymentTokens.isBelowLimit)
        }
    )
    // The rights flags are copied one to one. isAddedToGooglePay is set when walletStatus is
    // ACTIVE, and isReplaceable when imageSource is ReplaceableUrlState.Replaceable.
    return CardDetails(
        cardId = this.cardId,
        number = this.number,
        cardHolderName = this.cardHolderName,
        status = status,
        state = this.cardState,
        type = this.cardType,
        artUrl = this.artUrl,
        expiry = this.expiry,
        contactless = this.contactless,
        foregroundColor = this.foregroundColor,
        isContactlessEnabled = this.isContactlessEnabled,
        isInternetShoppingEnabled = this.isInternetShoppingEnabled,
        isDigitizable = this.isDigitizable,
        isBlockedCardOrderingEnabled = isBlockedCardOrderingEnabled,
        cardClass = cardClass,
        digitizationInProgress = isDigitizationInProgress,
        digitizedCardDetails = digitizationState,
        deliveryLocation = this.branch,
        limits = limits.map {
            // Limits come from the argument, not from the card, and keep their order; fields are
            // passed by position.
            CardLimitDetails(it.active, it.limit, it.limitCurrency, it.service, it.validity)
        },
        isContactlessChangeAllowed = this.rights.contactlessChangeAllowed,
        isInternetShoppingChangeAllowed = this.rights.internetShoppingChangeAllowed,
        isLimitChangeAllowed = this.rights.limitChangeAllowed,
        isStatusChangeAllowed = this.rights.statusChangeAllowed,
        isMobileContactlessChangeAllowed = this.rights.mobileContactlessChangeAllowed,
        isPinReminderAllowed = this.rights.pinReminderAllowed,
        isAddedToGooglePay = this.walletStatus == CardWalletStatus.ACTIVE,
        isReplaceable = this.imageSource is ReplaceableUrlState.Replaceable
    )
}
