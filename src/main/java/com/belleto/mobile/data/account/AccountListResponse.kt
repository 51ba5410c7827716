/*
 * Wraps the accounts read from the fetchAccounts JSON key, which default to empty when the key is
 * absent.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AccountListResponse(
    @Json(name = "fetchAccounts")
    val accounts: List<AccountResponse> = emptyList()
)
