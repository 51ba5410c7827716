/*
 * Lists token states; token actions accept only ACTIVE, SUSPENDED or DELETED.
 */
package com.belleto.mobile.business.cards.token

import androidx.annotation.Keep

@Keep
enum class DigitizedTokenStatus {
    ACTIVE,
    UNMAPPED,
    SUSPENDED,
    DELETED,
    UNKNOWN
}
