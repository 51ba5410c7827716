/*
 * Enumerates the periods over which a card limit applies, plus UNRECOGNIZED.
 */
package com.belleto.mobile.business.cards

import androidx.annotation.Keep

@Keep
enum class CardLimitValidity {
    DAY,
    WEEK,
    MONTH,
    UNRECOGNIZED
}
