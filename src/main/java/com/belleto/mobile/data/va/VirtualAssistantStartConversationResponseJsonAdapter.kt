/*
 * Reads and writes VirtualAssistantStartConversationResponse, a JSON object with optional "id",
 * "initialMessage" and "error" keys. Each field has its own nullable adapter from the given Moshi,
 * and both a JSON null and an absent key end as null in the result. fromJson clears one bit of
 * mask0 per key seen. If all three keys appeared, it calls the constructor directly; otherwise it
 * passes the mask to the Kotlin default-arguments constructor, which is found once by reflection
 * and kept in constructorRef.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

class VirtualAssistantStartConversationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantStartConversationResponse>() {
    /**
     * Index in this list is both the selectName result and the mask bit: id is bit 0,
     * initialMessage bit 1, error bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "initialMessage", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableVirtualAssistantOutgoingChatMessageResponseAdapter:
            JsonAdapter<VirtualAssistantOutgoingChatMessageResponse?> =
                moshi.adapter(VirtualAssistantOutgoingChatMessageResponse::class.java, emptySet(), "initialMessage")

    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> = moshi.adapter(
        GeneralResponseError::class.java,
        emptySet(),
        "error"
    )

    /**
     * Filled on the first read that misses a key and reused afterwards; volatile so other threads
     * see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualAssistantStartConversationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "VirtualAssistantStartConversationResponse" + ")"

    override fun fromJson(reader: JsonReader): VirtualAssistantStartConversationResponse {
        var id: String? = null
        var initialMessage: VirtualAssistantOutgoingChatMessageResponse? = null
        var error: GeneralResponseError? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                 1 -> {
                     initialMessage = nullableVirtualAssistantOutgoingChatMessageResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                 2 -> {
                     error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping an unknown key leaves mask0 unchanged, so it never counts toward
                    // the all-present case.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared. For an object with only "id" and
        // "error", mask0 is 0xfffffffa: bit 1 stays set, so the reflective constructor gives
        // initialMessage its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return VirtualAssistantStartConversationResponse(
                id = id,
                initialMessage = initialMessage,
                error = error
            )
        }
        // The parameter types must match the declared order, followed by the Int mask and the
        // marker type, or getDeclaredConstructor throws.
        val localConstructor: Constructor<VirtualAssistantStartConversationResponse> =
            this.constructorRef ?: VirtualAssistantStartConversationResponse::class.java.getDeclaredConstructor(
                String::class.java, VirtualAssistantOutgoingChatMessageResponse::class.java,
                GeneralResponseError::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            id,
            initialMessage,
            error,
            mask0,
            null
        )
    }

    /**
     * All three names are written every time, and null values are handed to the nullable adapters
     * unchanged.
     */
    override fun toJson(writer: JsonWriter, value: VirtualAssistantStartConversationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("initialMessage")
        nullableVirtualAssistantOutgoingChatMessageResponseAdapter.toJson(writer, value.initialMessage)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
