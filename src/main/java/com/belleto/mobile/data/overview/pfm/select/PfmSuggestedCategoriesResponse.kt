/*
 * Holds the suggested category list, which defaults to empty when the JSON leaves it out.
 */
package com.belleto.mobile.data.overview.pfm.select

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchTransaction")
@JsonClass(generateAdapter = true)
data class PfmSuggestedCategoriesResponse(
    val suggestedCategories: List<PfmSuggestedCategoryResponse> = emptyList()
)
