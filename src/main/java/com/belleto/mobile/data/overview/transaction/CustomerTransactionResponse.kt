/*
 * Models the response wrapper whose single, possibly absent, transaction is read from the
 * fetchTransaction key.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Json(name = "fetchCustomer")
data class CustomerTransactionResponse(
    @Json(name = "fetchTransaction") val transaction: TransactionResponse?
)
