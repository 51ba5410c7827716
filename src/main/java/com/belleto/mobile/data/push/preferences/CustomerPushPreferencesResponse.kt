/*
 * Holds one customer's push-notification settings as read from the JSON keys id, name and
 * pushNotifications, and converts them to the domain CustomerPushPreferences.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.meldalio.CustomerPushPreferences

@JsonClass(generateAdapter = true)
data class CustomerPushPreferencesResponse(
    @Json(name = "id") val customerId: String,
    @Json(name = "name") val customerName: String,
    @Json(name = "pushNotifications") val preferences: List<PushPreferenceResponse>
) {

    fun toDomain(): CustomerPushPreferences {
        return CustomerPushPreferences(
            customerId = customerId,
            customerName = customerName,
            preferences = preferences.mapNotNull {
                // Entries for which toPushPreference returns null are dropped, so the domain list
                // can be shorter than the response list.
                it.toPushPreference()
            }
        )
    }

}
