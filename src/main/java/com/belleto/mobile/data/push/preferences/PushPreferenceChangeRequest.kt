/*
 * Pairs a push-preference category with whether it should be enabled.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushPreferenceChangeRequest(
    val type: PushPreferenceChangeType,
    val enabled: Boolean
)
