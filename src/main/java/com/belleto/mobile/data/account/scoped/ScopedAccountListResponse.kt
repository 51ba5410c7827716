/*
 * Holds the account list read from JSON key "accountsForScoped", empty when the key is absent.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScopedAccountListResponse(
    @Json(name = "accountsForScoped")
    val accounts: List<ScopedAccountResponse> = emptyList()
)
