/*
 * Converts PegaOfferImageResponse, which holds only a url string, to and from JSON. Reading
 * ignores unknown keys and fails if url is absent or null. Writing emits a single url key and
 * rejects a null response.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PegaOfferImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PegaOfferImageResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PegaOfferImageResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PegaOfferImageResponse {
        reader.beginObject()

        var url: String? = null

        while (reader.hasNext()) {
            // Apart from -1, only index 0 (url) can come back, since options lists one key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A url that is present but null fails immediately, rather than at the
                // missing-property check.
                0 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }

        reader.endObject()

        // Reached when the object had no url key; for example, {} throws here after endObject.
        url ?: throw Util.missingProperty("url", "url", reader)

        return PegaOfferImageResponse(url = url)
    }

    override fun toJson(writer: JsonWriter, response: PegaOfferImageResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("url")
        stringAdapter.toJson(writer, response.url)

        writer.endObject()
    }
}
