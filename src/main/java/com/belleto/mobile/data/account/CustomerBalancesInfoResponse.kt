/*
 * Holds the list read from the JSON key "accounts" under the name reducedAccountInfo.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerBalancesInfoResponse(
    @Json(name = "accounts")val reducedAccountInfo: List<ReducedAccountResponse>
)
