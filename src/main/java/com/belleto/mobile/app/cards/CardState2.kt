package com.belleto.mobile.app.cards

/**
 * The state a card shows on screen, derived from its CardState and its digitization
 * (toCardDetails, toCardUiModel).
 */
enum class CardState2 {
    ACTIVE,
    DEFAULT_FOR_MOBILE_CONTACTLESS,
    BLOCKED,
    NOT_ACTIVATED,
    UNKNOWN
}
