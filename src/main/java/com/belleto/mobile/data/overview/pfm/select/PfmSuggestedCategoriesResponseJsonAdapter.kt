/*
 * Reads and writes the object holding suggestedCategories and hands each element to the adapter
 * Moshi supplies for PfmSuggestedCategoryResponse. Unlike the categories response, this key is
 * optional: fromJson tracks whether it was seen, and if it was not, calls the no-argument
 * constructor so the declared empty-list default applies. An explicit null is still an error.
 */
package com.belleto.mobile.data.overview.pfm.select

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PfmSuggestedCategoriesResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<PfmSuggestedCategoriesResponse>() {

    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("suggestedCategories")

    private val listOfPfmSuggestedCategoryResponseAdapter: com.squareup.moshi.JsonAdapter<List<PfmSuggestedCategoryResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, PfmSuggestedCategoryResponse::class.java), emptySet(), "suggestedCategories")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PfmSuggestedCategoriesResponse {
        reader.beginObject()
        var suggestedCategories_: List<PfmSuggestedCategoryResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key replaces the earlier list, and null throws instead of falling
                    // back to the default.
                    suggestedCategories_ = listOfPfmSuggestedCategoryResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestedCategories", "suggestedCategories", reader)
                }
            }
        }
        // Example: {} or {"other":1} gives an empty suggestedCategories list, while
        // {"suggestedCategories":null} throws.
        reader.endObject()
        // An absent field falls back to the constructor's default empty list
        return if (suggestedCategories_ != null) PfmSuggestedCategoriesResponse(
                suggestedCategories = suggestedCategories_
        ) else PfmSuggestedCategoriesResponse()
    }

    /**
     * The key is always written, so an empty list goes out as an empty array instead of being left
     * out.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PfmSuggestedCategoriesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("suggestedCategories")
        listOfPfmSuggestedCategoryResponseAdapter.toJson(writer, value_.suggestedCategories)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PfmSuggestedCategoriesResponse)"
}
