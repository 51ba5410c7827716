/*
 * Converts VirtualAssistantPerformActionResponse to and from a JSON object with two required,
 * non-null dates, "created" and "admitted", in the same way as the outgoing chat message adapter.
 * A single Date adapter from the supplied Moshi decodes and encodes both values. fromJson collects
 * each field into a nullable local as its key appears, skips unknown keys, and constructs the
 * response only when both were found.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class VirtualAssistantPerformActionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantPerformActionResponse>() {
    /**
     * selectName maps "created" to 0 and "admitted" to 1 by this order; reordering the names would
     * swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "admitted")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "created")

    override fun toString(): String = "GeneratedJsonAdapter(" + "VirtualAssistantPerformActionResponse" + ")"

    override fun fromJson(reader: JsonReader): VirtualAssistantPerformActionResponse {
        var created: Date? = null
        var admitted: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                }
                 1 -> {
                     // Duplicate keys are accepted; the last value read for a field wins.
                     admitted = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admitted", "admitted", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent, a missing-property error naming it is thrown, so no partially
        // filled response is returned.
        return VirtualAssistantPerformActionResponse(
            created = created ?: throw Util.missingProperty("created", "created", reader),
            admitted = admitted ?: throw Util.missingProperty("admitted", "admitted", reader)
        )
    }

    /**
     * Output always has both keys, created first.
     */
    override fun toJson(writer: JsonWriter, value: VirtualAssistantPerformActionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("created")
        dateAdapter.toJson(writer, value.created)
        writer.name("admitted")
        dateAdapter.toJson(writer, value.admitted)
        writer.endObject()
    }
}
