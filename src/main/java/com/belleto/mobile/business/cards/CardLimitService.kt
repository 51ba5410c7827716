/*
 * Enumerates the services a card limit can cover, plus UNRECOGNIZED.
 */
package com.belleto.mobile.business.cards

import androidx.annotation.Keep

@Keep
enum class CardLimitService {
    PURCHASES,
    CASH_OUT,
    ATM,
    CASH_IN,
    UNRECOGNIZED
}
