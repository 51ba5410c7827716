/*
 * Reads and writes the incoming-message JSON object with Moshi, mapping six keys to constructor
 * fields. Each key's position in options selects its branch in fromJson. Child adapters are
 * obtained once, at construction, and reused. fromJson accepts keys in any order, skips unknown
 * ones, and throws on an explicit JSON null or a missing key. toJson writes all six keys in a
 * fixed order.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class VirtualAssistantIncomingChatMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantIncomingChatMessageResponse>() {
    /**
     * The order of these names must match the indices 0 to 5 handled in fromJson; reordering one
     * without the other sends values to the wrong fields.
     */
    private val options = JsonReader.Options.of(
        "agentAlias",
        "type",
        "created",
        "admitted",
        "paragraphs",
        "actions"
    )

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "agentAlias")

    private val chatMessageTypeAdapter: JsonAdapter<ChatMessageType> =
            moshi.adapter(ChatMessageType::class.java, emptySet(), "type")

    /**
     * One date adapter serves both created and admitted.
     */
    private val dateAdapter: JsonAdapter<Date> =
            moshi.adapter(Date::class.java, emptySet(), "created")

    private val listOfVirtualAssistantChatMessageParagraphResponseAdapter:
            JsonAdapter<List<@JvmSuppressWildcards VirtualAssistantChatMessageParagraphResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VirtualAssistantChatMessageParagraphResponse::class.java), emptySet(), "paragraphs")

    private val listOfVirtualAssistantChatMessageActionResponseAdapter:
            JsonAdapter<List<@JvmSuppressWildcards VirtualAssistantChatMessageActionResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, VirtualAssistantChatMessageActionResponse::class.java), emptySet(), "actions")

    override fun fromJson(reader: JsonReader): VirtualAssistantIncomingChatMessageResponse {
        reader.beginObject()
        // These locals stay null until their key is read, so a null after the loop means the key
        // never appeared.
        var agentAlias: String? = null
        var type: ChatMessageType? = null
        var created: Date? = null
        var admitted: Date? = null
        var paragraphs: List<VirtualAssistantChatMessageParagraphResponse>? = null
        var actions: List<VirtualAssistantChatMessageActionResponse>? = null

        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                // A JSON null is rejected here through unexpectedNull instead of being treated as
                // absent. If a key repeats, the later value overwrites the earlier one.
                0 -> agentAlias = (stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentAlias", "agentAlias", reader))
                1 -> type = (chatMessageTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader))
                2 -> created = (dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created", "created", reader))
                3 -> admitted = (dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("admitted", "admitted", reader))
                4 -> paragraphs = (listOfVirtualAssistantChatMessageParagraphResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paragraphs", "paragraphs", reader))
                5 -> actions = (listOfVirtualAssistantChatMessageActionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions", reader))
                -1 -> {
                    // An unknown key such as "extra": {...} is consumed name first, then value, so
                    // the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any of the six keys absent from the object raises missingProperty, naming that key.
        return VirtualAssistantIncomingChatMessageResponse(
                agentAlias = agentAlias ?: throw Util.missingProperty("agentAlias", "agentAlias", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                created = created ?: throw Util.missingProperty("created", "created", reader),
                admitted = admitted ?: throw Util.missingProperty("admitted", "admitted", reader),
                paragraphs = paragraphs ?: throw Util.missingProperty("paragraphs", "paragraphs", reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantIncomingChatMessageResponse?) {
        // Writing a null response throws; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("agentAlias")
        stringAdapter.toJson(writer, value.agentAlias)
        writer.name("type")
        chatMessageTypeAdapter.toJson(writer, value.type)
        writer.name("created")
        dateAdapter.toJson(writer, value.created)
        writer.name("admitted")
        dateAdapter.toJson(writer, value.admitted)
        writer.name("paragraphs")
        listOfVirtualAssistantChatMessageParagraphResponseAdapter.toJson(writer, value.paragraphs)
        writer.name("actions")
        listOfVirtualAssistantChatMessageActionResponseAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String {
        // 65 is the exact length: 21 characters for "GeneratedJsonAdapter(", 43 for the class name
        // and 1 for the closing parenthesis.
        return buildString(65) {
            append("GeneratedJsonAdapter(").append("VirtualAssistantIncomingChatMessageResponse")
            append(')')
        }
    }
}
