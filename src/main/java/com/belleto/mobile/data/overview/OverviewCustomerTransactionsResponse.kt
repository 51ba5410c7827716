/*
 * Holds an optional transaction list; it defaults to null when the "transactions" key is absent
 * from JSON.
 */
package com.belleto.mobile.data.overview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.overview.transaction.TransactionListResponse

@Json(name = "fetchCustomer")
@JsonClass(generateAdapter = true)
data class OverviewCustomerTransactionsResponse(
    val transactions: TransactionListResponse? = null
)
