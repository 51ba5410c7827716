/*
 * Converts VirtualAssistantChatMessageParagraphResponse to and from JSON with Moshi's streaming
 * API, passing the text to a String adapter and the type to a ChatMessageParagraphType adapter,
 * both resolved once at construction. Reading accepts keys in any order, skips unknown ones, and
 * constructs the object only after the whole JSON object is consumed.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.va.chat.ChatMessageParagraphType

class VirtualAssistantChatMessageParagraphResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAssistantChatMessageParagraphResponse>() {
    /**
     * Index 0 is value and index 1 is type, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "value",
        "type"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "value"
    )

    private val chatMessageParagraphTypeAdapter: JsonAdapter<ChatMessageParagraphType> =
        moshi.adapter<ChatMessageParagraphType>(
            ChatMessageParagraphType::class.java,
            emptySet<Annotation>(), "type"
        )

    override fun fromJson(reader: JsonReader): VirtualAssistantChatMessageParagraphResponse {
        var value_: String? = null
        var type: ChatMessageParagraphType? = null
        // Both locals start null so that a missing key can be detected after the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for value throws unexpectedNull because the field is
                    // non-nullable.
                    value_ =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "value__", "value", reader
                        )
                }
                1 -> {
                    type =
                        chatMessageParagraphTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        // Both keys must appear: {"value":"Hi"} on its own throws missingProperty for type.
        return VirtualAssistantChatMessageParagraphResponse(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantChatMessageParagraphResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes exactly two names, value then type; both properties are non-null, so no null
        // branch is needed.
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("type")
        chatMessageParagraphTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "VirtualAssistantChatMessageParagraphResponse" + ")"
}
