/*
 * Reads and writes PushPreferenceResponse as a JSON object with the keys "type" and "enabled",
 * passing each value to an adapter taken from the Moshi instance. fromJson walks the object's
 * names, matches each to its position in options, skips unknown keys, and throws when a value is
 * null or a key is missing. toJson rejects a null value and writes both keys in a fixed order.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.push.preferences.PushPreferenceType

internal class PushPreferenceResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PushPreferenceResponse>() {

    /**
     * The positions here must match the when branches in fromJson: 0 is type and 1 is enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "enabled")

    private val pushPreferenceTypeAdapter: JsonAdapter<PushPreferenceType> =
            moshi.adapter(PushPreferenceType::class.java, emptySet(), "type")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): PushPreferenceResponse {
        reader.beginObject()
        var type: PushPreferenceType? = null
        var enabled: Boolean? = null
        // Keys may come in any order, and a repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = pushPreferenceTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    // -1 marks a name that is not in options, so its name and value are both
                    // skipped and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here never appeared in the object, so building the response
        // throws, naming that field.
        return PushPreferenceResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PushPreferenceResponse?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        pushPreferenceTypeAdapter.toJson(writer, value.type)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PushPreferenceResponse)"
    }
}
