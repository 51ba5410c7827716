package com.belleto.mobile.data.account

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of the account's setAlias mutation: its success message as result, or the failure's
 * error. The name below is the member that the GraphQL converter unwraps.
 */
@Json(name = "setAlias")
@JsonClass(generateAdapter = true)
data class SetAccountAliasResponse(
    @Json(name = "message") val result: String? = null,
    val error: GeneralResponseError? = null
)
