/*
 * Converts GeneralResponseError to and from a JSON object with code and message strings, with one
 * shared String adapter handling both.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi's adapter for GeneralResponseError, in the form its code generator writes: both fields
 * are required.
 */
class GeneralResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GeneralResponseError>() {
    /**
     * Index 0 maps to code and 1 to message in fromJson's when, so this order and the branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(GeneralResponseError)"

    override fun fromJson(reader: JsonReader): GeneralResponseError {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null code or message throws immediately. An unknown member is skipped below,
                // and a repeated one keeps its last value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error is built only when both members were seen, so {"code":"X"} alone throws for
        // message instead of returning a half-filled error.
        return GeneralResponseError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeneralResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
