/*
 * Reads and writes PushPreferenceChangeRequest as a JSON object with the keys type and enabled.
 * fromJson requires both keys with non-null values and skips any others. toJson writes type first,
 * then enabled.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier",
    "RemoveEmptyPrimaryConstructor",
    "RemoveRedundantQualifierName",
    "unused",
    "UNUSED_ANONYMOUS_PARAMETER"
)
class PushPreferenceChangeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PushPreferenceChangeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "enabled")

    /**
     * The enum is converted by the adapter Moshi supplies for PushPreferenceChangeType, so the
     * JSON form of type depends on that adapter.
     */
    private val pushPreferenceChangeTypeAdapter: JsonAdapter<PushPreferenceChangeType> =
    moshi.adapter(PushPreferenceChangeType::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PushPreferenceChangeRequest"+
            ')'

    override fun fromJson(reader: JsonReader): PushPreferenceChangeRequest {
        var type: PushPreferenceChangeType? = null
        var enabled: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = pushPreferenceChangeTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                // enabled has no default, so {"type":"SERVICE"} alone gets through the loop and
                // then fails with a missing-property error for enabled.
                1 -> enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after every key has been read, so the order of keys in
        // the JSON does not matter.
        return PushPreferenceChangeRequest(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PushPreferenceChangeRequest?) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        pushPreferenceChangeTypeAdapter.toJson(writer, value_.type)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

}
