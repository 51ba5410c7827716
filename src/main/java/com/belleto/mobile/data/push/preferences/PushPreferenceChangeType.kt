/*
 * The four push-notification categories a preference change can name; @Keep preserves these
 * constants when the code is shrunk.
 */
package com.belleto.mobile.data.push.preferences

import androidx.annotation.Keep

@Keep
enum class PushPreferenceChangeType {
    INCOMING_TRANSACTIONS,
    OUTGOING_TRANSACTIONS,
    SERVICE,
    EINVOICE_ARRIVAL
}
