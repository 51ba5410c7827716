/*
 * Holds one card's details for display, as built by Card.toCardDetails from the domain card, its
 * limits and the blocked-card ordering switches. Each `is`-prefixed constructor flag also has an
 * unprefixed getter that reads it, so both names always agree.
 */
package app.card

import app.cards.BranchStatus
import app.cards.CardExpiry
import com.belleto.mobile.app.cards.CardState2
import app.card.DigitizationState as DigitizedCardDetails
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType

/**
 * As a data class, equals, hashCode and copy cover every constructor field; the unprefixed getters
 * below are not in that list. `status` is the derived CardState2 while `state` keeps the raw
 * CardState, and `digitizedCardDetails` is the app.card DigitizationState under its alias.
 */
data class CardDetails(
    val cardId: String,
    val number: String,
    val cardHolderName: String,
    val status: CardState2,
    val state: CardState,
    val type: CardType,
    val artUrl: String,
    val expiry: CardExpiry,
    val contactless: Boolean,
    val foregroundColor: String?,
    val isContactlessEnabled: Boolean,
    val isInternetShoppingEnabled: Boolean,
    val isDigitizable: Boolean,
    val isBlockedCardOrderingEnabled: Boolean,
    val cardClass: CardClass,
    val digitizationInProgress: Boolean,
    val digitizedCardDetails: DigitizedCardDetails,
    val deliveryLocation: BranchStatus,
    val limits: List<CardLimitDetails>,
    val isContactlessChangeAllowed: Boolean,
    val isInternetShoppingChangeAllowed: Boolean,
    val isLimitChangeAllowed: Boolean,
    val isStatusChangeAllowed: Boolean,
    val isMobileContactlessChangeAllowed: Boolean,
    val isPinReminderAllowed: Boolean,
    val isAddedToGooglePay: Boolean,
    val isReplaceable: Boolean
) {
    // The names the card details' view (CardDetailsFragment) reads them by.
    val contactlessEnabled: Boolean get() = isContactlessEnabled
    /**
     * Each getter has no backing field and reads its flag on every call, so a copy() that changes
     * a flag changes its getter too.
     */
    val internetShoppingEnabled: Boolean get() = isInternetShoppingEnabled
    val digitizable: Boolean get() = isDigitizable
    val blockedCardOrderingEnabled: Boolean get() = isBlockedCardOrderingEnabled
    val contactlessChangeAllowed: Boolean get() = isContactlessChangeAllowed
    val internetShoppingChangeAllowed: Boolean get() = isInternetShoppingChangeAllowed
    val limitChangeAllowed: Boolean get() = isLimitChangeAllowed
    val mobileContactlessChangeAllowed: Boolean get() = isMobileContactlessChangeAllowed
    val pinReminderAllowed: Boolean get() = isPinReminderAllowed
    /**
     * Reads isAddedToGooglePay, which the mapper sets only when the card's wallet status is
     * ACTIVE.
     */
    val addedToWallet: Boolean get() = isAddedToGooglePay
    val replaceable: Boolean get() = isReplaceable
}
