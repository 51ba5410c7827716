/*
 * Declares a Moshi-serialisable wrapper whose only field holds the transaction list read from the
 * JSON key "transactions".
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.data.overview.transaction.TransactionListResponse

@JsonClass(generateAdapter = true)
class OverviewSearchAccount(
        @Json(name = "transactions") val accountTransactionData: TransactionListResponse
)
