/*
 * Holds the search keyword, a required non-null JSON string.
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OverviewSearchFilterData(
        val keyword: String
)
