/*
 * Lists the tap-to-pay screen states, including authentication outcomes.
 */
package com.belleto.mobile.business.cards.wallet.payment.tap

enum class TapState {
    INFORMATIVE,
    TRY_AGAIN,
    AUTH_FAILED_RETRYABLE,
    AUTH_FAILED_FATAL,
    AUTH_FAILED_FATAL_NO_BIO,
    AFTER_AUTH,
}
