/*
 * Moshi adapter converting between ActivateMobileAppResponse and a JSON object whose only required
 * field is "mobileAppId". fromJson reads names in any order, keeps the one it knows and discards
 * unknown names and their values, then builds the object once the closing brace is consumed;
 * toJson emits just that one field.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivateMobileAppResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivateMobileAppResponse>() {
    /**
     * Index 0 of this table stands for "mobileAppId"; names outside it yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobileAppId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "mobileAppId")

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("ActivateMobileAppResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ActivateMobileAppResponse {
        var mobileAppId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobileAppId = stringAdapter.fromJson(reader)
                    // A present key with a null value is rejected right away.
                    if (mobileAppId === null) {
                        throw Util.unexpectedNull("mobileAppId", "mobileAppId", reader)
                    }
                }
                -1 -> {
                    // Unknown fields are dropped, so extra keys from the server do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"mobileAppId":"a","x":1} gives mobileAppId "a", while {} throws
        // missingProperty.
        return ActivateMobileAppResponse(
            mobileAppId = mobileAppId ?: throw Util.missingProperty("mobileAppId", "mobileAppId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivateMobileAppResponse?) {
        if (value === null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobileAppId")
        stringAdapter.toJson(writer, value.mobileAppId)
        writer.endObject()
    }
}
