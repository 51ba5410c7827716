/*
 * Reads and writes the PFM category update's answer, which arrives one level deeper than its
 * fields, as an updateCategory member holding message and error. fromJson walks the outer object
 * and descends only into updateCategory, and only when it is an object. It fills the two optional
 * fields from there. toJson writes the same nesting, so its output can be read back by fromJson.
 */
package com.belleto.mobile.data.overview.pfm.update

import com.belleto.mobile.data.network.GeneralResponseError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The answer of the PFM category update (pfmTransaction's updateCategory, PfmUpdateCategoryQuery):
 * the success message, or the failure's error. The GraphQL converter unwraps pfmTransaction; the
 * adapter is the one Moshi's code generation would make.
 */
@Json(name = "pfmTransaction")
@JsonClass(generateAdapter = true)
data class PfmUpdateCategoryResponse(val message: String? = null, val error: GeneralResponseError? = null)

/** Reads updateCategory's message and error, inside pfmTransaction's object. */
class PfmUpdateCategoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PfmUpdateCategoryResponse>() {
    /**
     * updateOptions matches the outer member and options the inner ones. Keeping them separate
     * means an outer message or error is skipped instead of being read.
     */
    private val updateOptions: JsonReader.Options = JsonReader.Options.of("updateCategory")
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)
    private val errorAdapter: JsonAdapter<GeneralResponseError?> = moshi.adapter(GeneralResponseError::class.java)

    override fun fromJson(reader: JsonReader): PfmUpdateCategoryResponse {
        var message: String? = null
        var failure: GeneralResponseError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selected = reader.selectName(updateOptions)
            if (selected == -1) {
                reader.skipName()
                reader.skipValue()
            } else if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(options)) {
                        // Inner members are read without null checks. If updateCategory appears
                        // twice, the later object overwrites only the members it contains.
                        0 -> message = stringAdapter.fromJson(reader)
                        1 -> failure = errorAdapter.fromJson(reader)
                        else -> {
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return PfmUpdateCategoryResponse(message, failure)
    }

    override fun toJson(writer: JsonWriter, value: PfmUpdateCategoryResponse?) {
        // A null value throws IllegalArgumentException here, where the other adapters in this
        // package throw NullPointerException.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject().name("updateCategory").beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        errorAdapter.toJson(writer, value.error)
        writer.endObject().endObject()
    }
}
