/*
 * Wraps the account read from the "fetchAccount" JSON field, which may be null.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleAccountResponse(
    @Json(name = "fetchAccount")
    val account: AccountResponse?
)
