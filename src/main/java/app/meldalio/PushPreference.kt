/*
 * Pairs a push preference type with whether it is enabled.
 */
package app.meldalio

import com.belleto.mobile.business.push.preferences.PushPreferenceType

data class PushPreference(
    val type: PushPreferenceType,
    val enabled: Boolean,
)
