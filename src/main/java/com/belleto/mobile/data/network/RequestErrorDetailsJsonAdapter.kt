/*
 * Moshi adapter that reads a JSON object with one required string, "message", into
 * RequestErrorDetails and writes it back out. fromJson walks the object's names, matches "message"
 * through the options table and skips every other name with its value; toJson writes the single
 * field.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestErrorDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestErrorDetails>() {
    /**
     * selectName returns an index into this table: 0 for "message", -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RequestErrorDetails").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): RequestErrorDetails {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // An explicit JSON null for message fails here at once, not later as a missing
                    // property.
                    if (message === null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, message is still null and missingProperty is thrown; a
        // repeated key keeps the last value read.
        return RequestErrorDetails(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RequestErrorDetails?) {
        // Only non-null values are written here; nullable callers must wrap the adapter with
        // nullSafe().
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
