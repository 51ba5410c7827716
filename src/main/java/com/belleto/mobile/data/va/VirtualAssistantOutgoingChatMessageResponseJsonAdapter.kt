/*
 * Reads and writes VirtualAssistantOutgoingChatMessageResponse as a JSON object holding two dates,
 * "created" and "admitted", both required and non-null. One Date adapter from the given Moshi
 * serves both fields, so the date format is whatever that Moshi resolves for Date. Reading fills
 * two nullable locals while scanning keys in any order, then builds the object only after
 * endObject.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class VirtualAssistantOutgoingChatMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantOutgoingChatMessageResponse>() {
    /**
     * Position here fixes what selectName returns: 0 for "created", 1 for "admitted", -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("created", "admitted")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "created")

    override fun toString(): String = "GeneratedJsonAdapter(" + "VirtualAssistantOutgoingChatMessageResponse" + ")"

    override fun fromJson(reader: JsonReader): VirtualAssistantOutgoingChatMessageResponse {
        var created: Date? = null
        var admitted: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null fails here at once, before the
                    // missing-property check below.
                    created = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader)
                }
                 1 -> {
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
        // A key never seen leaves its local null and throws here; an object with only "created"
        // fails on "admitted".
        return VirtualAssistantOutgoingChatMessageResponse(
            created = created ?: throw Util.missingProperty("created", "created", reader),
            admitted = admitted ?: throw Util.missingProperty("admitted", "admitted", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantOutgoingChatMessageResponse?) {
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
