/*
 * Wraps one customer item, and Moshi generates its JSON adapter.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserProfileResponse(
    val customer: CustomerItem
)
