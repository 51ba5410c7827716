/*
 * Converts MPosTerminalResponse to and from a JSON object with three required string fields: id,
 * name and softId. One Moshi String adapter reads and writes all three. fromJson matches each key
 * against a prebuilt options table and skips unknown keys. It builds the object only after the
 * closing brace, and a repeated key keeps its last value. toJson writes the three fields in a
 * fixed order.
 */
package com.belleto.mobile.data.services.agreements.mpos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MPosTerminalResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MPosTerminalResponse>() {

    /**
     * The index of each name here is what selectName returns, so 0, 1 and 2 must stay in line with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "softId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): MPosTerminalResponse {
        var id: String? = null
        var name: String? = null
        var softId: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while a key that never
                // appears is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> softId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("softId", "softId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field is checked only after endObject, so the order of keys in the input does not
        // matter.
        return MPosTerminalResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            softId = softId ?: throw Util.missingProperty("softId", "softId", reader)
        )
    }

    /**
     * A null value throws rather than writing a JSON null; wrap this adapter with nullSafe where
     * null must be written.
     */
    override fun toJson(writer: JsonWriter, value: MPosTerminalResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("softId")
        stringAdapter.toJson(writer, value.softId)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length of the result: 21 for the prefix, 20 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MPosTerminalResponse").append(')')
    }
}
