/*
 * Carries one category as received in JSON and turns it into a PfmCategoryData record, adding a
 * language that the response itself does not contain.
 */
package com.belleto.mobile.data.overview.pfm.categories

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.pfm.data.PfmCategoryData

@JsonClass(generateAdapter = true)
data class PfmCategoryResponse(
    val id: Long,
    val parentId: Long?,
    @Json(name = "localizedCategoryName") val name: String
) {

    fun toCategoryEntity(language: String) = PfmCategoryData(
        categoryId = id,
        parentCategoryId = parentId,
        name = name,
        language = language
    )

}
