/*
 * An account id plus its balances, and JSON must supply both keys.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScopedAccountResponse(
    val id: String,
    val balances: List<ScopedBalanceResponse>
)
