/*
 * Preference categories that a customer can switch, kept by @Keep so shrinkers leave these names
 * in place.
 */
package com.belleto.mobile.business.push.preferences

import androidx.annotation.Keep

@Keep
enum class PushPreferenceType {
    UNKNOWN,
    INCOMING_TRANSACTIONS,
    OUTGOING_TRANSACTIONS,
    SERVICE,
    EINVOICE_ARRIVAL
}
