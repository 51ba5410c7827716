/*
 * Holds one push preference read from JSON and turns it into a PushPreference, unless its type is
 * UNKNOWN.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.push.preferences.PushPreferenceType
import app.meldalio.PushPreference

@JsonClass(generateAdapter = true)
data class PushPreferenceResponse(
    val type: PushPreferenceType,
    val enabled: Boolean
) {

    fun toPushPreference(): PushPreference? {
        return when (type) {
            // Null lets callers drop entries whose type the app does not recognize.
            PushPreferenceType.UNKNOWN -> null
            else -> PushPreference(type, enabled)
        }
    }
}
