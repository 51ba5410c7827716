/*
 * Holds the list of categories read from the JSON key pfmCategories.
 */
package com.belleto.mobile.data.overview.pfm.categories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PfmCategoriesResponse(
    @Json(name = "pfmCategories") val categories: List<PfmCategoryResponse>
)
