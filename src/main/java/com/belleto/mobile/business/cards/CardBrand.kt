/*
 * Enumerates card brands, with NONE for a card without one.
 */
package com.belleto.mobile.business.cards

enum class CardBrand {
    MAESTRO,
    VISA,
    VISA_ELECTRON,
    MASTERCARD,
    AMEX,
    NONE
}
