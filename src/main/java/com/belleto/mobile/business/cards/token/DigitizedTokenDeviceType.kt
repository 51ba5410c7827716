/*
 * Lists the device kinds a digitized token can be tied to, plus UNKNOWN.
 */
package com.belleto.mobile.business.cards.token

import androidx.annotation.Keep

@Keep
enum class DigitizedTokenDeviceType {
    PHONE,
    TABLET,
    WATCH,
    PERSONAL_COMPUTER,
    UNKNOWN
}
