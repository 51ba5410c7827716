/*
 * Reads and writes the message-list wrapper with Moshi. fromJson records in a bit mask whether
 * "receive" appeared. When it did, the primary constructor is called directly. When it did not,
 * Kotlin's synthetic defaults constructor is looked up by reflection once, cached, and given the
 * mask so it fills in the empty-list default. toJson always writes the "receive" key.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VirtualAssistantMessageListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantMessageListResponse>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads may both look
     * it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualAssistantMessageListResponse>? = null

    private val options = JsonReader.Options.of(
        "receive"
    )

    private val listOfVirtualAssistantIncomingChatMessageResponseAdapter:
            JsonAdapter<List<@JvmSuppressWildcards VirtualAssistantIncomingChatMessageResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                VirtualAssistantIncomingChatMessageResponse::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): VirtualAssistantMessageListResponse {
        reader.beginObject()
        var messages: List<VirtualAssistantIncomingChatMessageResponse>? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws, naming both the property and its JSON key
                    // "receive".
                    messages = listOfVirtualAssistantIncomingChatMessageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "receive", reader)
                    // Clears bit 0, turning -1 into -2.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only property was present, so no default is needed and reflection is
        // skipped.
        if (mask0 == -2) {
            return VirtualAssistantMessageListResponse(
                    messages = messages as List<VirtualAssistantIncomingChatMessageResponse>
            )
        }
        // Missing properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<VirtualAssistantMessageListResponse> = this.constructorRef
                ?: VirtualAssistantMessageListResponse::class.java.getDeclaredConstructor(List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // On this path the mask is still -1, so bit 0 tells the synthetic constructor to replace
        // the null messages with its default. The trailing null fills the constructor's marker
        // parameter.
        return localConstructor.newInstance(
                messages,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantMessageListResponse?) {
        // A null value cannot be written without a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receive")
        listOfVirtualAssistantIncomingChatMessageResponseAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun toString(): String {
        // 57 is the exact length: 21 characters for the prefix, 35 for the class name and 1 for
        // the parenthesis.
        return buildString(57) {
            append("GeneratedJsonAdapter(").append("VirtualAssistantMessageListResponse")
            append(')')
        }
    }
}
