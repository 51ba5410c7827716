/*
 * Wraps the list of per-customer push preferences found under the JSON key fetchAllCustomers.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomersPushPreferencesResponse(
    @Json(name = "fetchAllCustomers") val customersPreferences: List<CustomerPushPreferencesResponse>
)
