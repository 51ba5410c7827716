/*
 * Converts between a JSON object holding the key pfmCategories and PfmCategoriesResponse, handing
 * each list element to the adapter Moshi supplies for PfmCategoryResponse. fromJson keeps the
 * value of that one key, skips every other key, and builds the response only after the whole
 * object has been read.
 */
package com.belleto.mobile.data.overview.pfm.categories

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PfmCategoriesResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<PfmCategoriesResponse>() {

    /**
     * selectName returns 0 for pfmCategories and -1 for any other name.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("pfmCategories")

    private val listOfPfmCategoryResponseAdapter: com.squareup.moshi.JsonAdapter<List<PfmCategoryResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, PfmCategoryResponse::class.java), emptySet(), "categories")


    override fun fromJson(reader: com.squareup.moshi.JsonReader): PfmCategoriesResponse {
        reader.beginObject()
        var categories_: List<PfmCategoryResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null list throws here, and a repeated key replaces the earlier
                    // list.
                    categories_ = listOfPfmCategoryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categories", "pfmCategories", reader)
                }
            }
        }
        reader.endObject()
        // A missing key is detected only at this point, so {} throws a missing-property error for
        // pfmCategories.
        return PfmCategoriesResponse(
            categories = categories_ ?: throw Util.missingProperty("categories", "pfmCategories", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PfmCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pfmCategories")
        listOfPfmCategoryResponseAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PfmCategoriesResponse)"

}
