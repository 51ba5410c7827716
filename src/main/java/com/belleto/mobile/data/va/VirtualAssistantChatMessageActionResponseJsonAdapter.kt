/*
 * Converts VirtualAssistantChatMessageActionResponse to and from JSON with Moshi's streaming API.
 * Names are matched through a prebuilt options table, and each value goes to a String or
 * ChatMessageActionType adapter resolved once from the supplied Moshi. Reading gathers fields into
 * nullable locals and builds the object only after the closing brace, so key order in the input
 * does not matter.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualAssistantChatMessageActionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAssistantChatMessageActionResponse>() {
    /**
     * Positions here set the 0, 1, 2 branches in fromJson; reordering the names would send values
     * to the wrong variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "label",
        "value",
        "type"
    )

    /**
     * Shared by label and value; the field name argument only labels Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "label"
    )

    private val chatMessageActionTypeAdapter: JsonAdapter<ChatMessageActionType> =
        moshi.adapter<ChatMessageActionType>(
            ChatMessageActionType::class.java,
            emptySet<Annotation>(), "type"
        )

    override fun fromJson(reader: JsonReader): VirtualAssistantChatMessageActionResponse {
        var label: String? = null
        var value_: String? = null
        var type: ChatMessageActionType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of leaving the field unset.
                    label =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label", "label", reader
                        )
                }
                1 -> {
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__", "value", reader
                        )
                }
                2 -> {
                    type =
                        chatMessageActionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the input leaves its local null, so an object with only label and
        // type throws missingProperty for value.
        return VirtualAssistantChatMessageActionResponse(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantChatMessageActionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is always label, value, type, whatever order the input had.
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("type")
        chatMessageActionTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "VirtualAssistantChatMessageActionResponse" + ")"
}
