/*
 * Search result holding the "fetchAccounts" accounts, empty when that key is absent.
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OverviewSearchResponse(
        @Json(name = "fetchAccounts") val accountsList: List<OverviewSearchAccount> = emptyList()
)
