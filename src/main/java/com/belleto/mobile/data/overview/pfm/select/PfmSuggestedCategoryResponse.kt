package com.belleto.mobile.data.overview.pfm.select

import com.squareup.moshi.JsonClass

/**
 * One category the bank suggests for a transaction.
 */
@JsonClass(generateAdapter = true)
data class PfmSuggestedCategoryResponse(
    val categoryId: Long
)
