/*
 * Reads and writes a suggested-category object with the single required key categoryId. fromJson
 * skips every other key, keeps the last categoryId it sees, and throws after endObject if none was
 * found. toJson writes only that key.
 */
package com.belleto.mobile.data.overview.pfm.select

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PfmSuggestedCategoryResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<PfmSuggestedCategoryResponse>() {

    /**
     * selectName maps categoryId to index 0 and any other name to -1, and the loop skips a -1 name
     * together with its value.
     */
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("categoryId")

    private val longAdapter: com.squareup.moshi.JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "categoryId")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): PfmSuggestedCategoryResponse {
        reader.beginObject()
        var id_: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null categoryId is rejected here, before the missing-key check runs.
                    id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"categoryId":7,"score":0.9} yields categoryId 7, while {"score":0.9} throws
        // because categoryId is missing.
        return PfmSuggestedCategoryResponse(
            categoryId = id_ ?: throw Util.missingProperty("categoryId", "categoryId", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: PfmSuggestedCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryId")
        longAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PfmSuggestedCategoryResponse)"
}
