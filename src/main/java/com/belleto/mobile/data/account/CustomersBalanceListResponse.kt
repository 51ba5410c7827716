/*
 * Wraps the list of customer balance entries read from the "fetchAllCustomers" JSON field.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CustomersBalanceListResponse(
    @Json(name = "fetchAllCustomers")
    val customersBalancesInfo: List<CustomerBalancesInfoResponse>
)
