/*
 * Converts VirtualAssistantChatResponse to and from JSON, where the single conversation field is
 * optional and has a Kotlin default. While reading, a bit mask records whether the key appeared.
 * The plain constructor is used when it did, and the reflective defaults constructor when it did
 * not, which is looked up once and cached.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VirtualAssistantChatResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VirtualAssistantChatResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "conversation"
    )

    private val nullableVirtualAssistantMessageListResponseAdapter:
            JsonAdapter<VirtualAssistantMessageListResponse?> =
        moshi.adapter<VirtualAssistantMessageListResponse?>(
            VirtualAssistantMessageListResponse::class.java,
            emptySet<Annotation>(), "conversation"
        )

    /**
     * Concurrent first reads may each do the lookup; the last write wins and every looked-up
     * constructor is equivalent.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualAssistantChatResponse>? = null

    override fun fromJson(reader: JsonReader): VirtualAssistantChatResponse {
        var conversation: VirtualAssistantMessageListResponse? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    conversation = nullableVirtualAssistantMessageListResponseAdapter.fromJson(reader)
                    // Clearing bit 0 marks conversation as given, even when its JSON value is
                    // null: -1 becomes -2, which is 0xfffffffe.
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
        // If the key was present the mask is -2 and this branch runs; if it was absent the mask
        // stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VirtualAssistantChatResponse(
                conversation = conversation
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VirtualAssistantChatResponse> =
                this.constructorRef
                    ?: (VirtualAssistantChatResponse::class.java.getDeclaredConstructor(VirtualAssistantMessageListResponse::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        })
            // Mask -1 tells the synthetic constructor to apply the default for conversation; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                conversation,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantChatResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is always written; whether a null value appears depends on the writer's
        // serializeNulls setting.
        writer.name("conversation")
        nullableVirtualAssistantMessageListResponseAdapter.toJson(writer, value.conversation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "VirtualAssistantChatResponse" + ")"
}
