/*
 * Reads and writes VirtualAssistantSendMessageResponse, whose "message" and "error" fields are
 * optional and may be null. Nested values go through Moshi adapters for the outgoing message type
 * and GeneralResponseError. While reading, mask0 tracks which keys were seen: it starts with every
 * bit set, and each key clears its own bit. When both keys were seen, the plain constructor is
 * called; otherwise the Kotlin default-arguments constructor is found by reflection, cached in
 * constructorRef, and given the mask so unseen fields take their declared defaults.
 */
package com.belleto.mobile.data.va

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

class VirtualAssistantSendMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VirtualAssistantSendMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")

    private val nullableVirtualAssistantOutgoingChatMessageResponseAdapter:
            JsonAdapter<VirtualAssistantOutgoingChatMessageResponse?> =
                moshi.adapter(VirtualAssistantOutgoingChatMessageResponse::class.java, emptySet(), "message")

    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> = moshi.adapter(
        GeneralResponseError::class.java,
        emptySet(),
        "error"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads that miss at
     * once each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<VirtualAssistantSendMessageResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "VirtualAssistantSendMessageResponse" + ")"

    override fun fromJson(reader: JsonReader): VirtualAssistantSendMessageResponse {
        var message: VirtualAssistantOutgoingChatMessageResponse? = null
        var error: GeneralResponseError? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableVirtualAssistantOutgoingChatMessageResponseAdapter.fromJson(reader)
                    // Even a JSON null clears the bit, since the key counts as present.
                    mask0 = mask0 and 1.inv()
                }
                 1 -> {
                     error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys appeared. With only
        // "message" present, mask0 is 0xfffffffe, so the reflective path runs and error keeps its
        // default.
        if (mask0 == 0xfffffffc.toInt()) {
            return VirtualAssistantSendMessageResponse(
                message = message,
                error = error
            )
        }
        val localConstructor: Constructor<VirtualAssistantSendMessageResponse> =
            this.constructorRef ?: VirtualAssistantSendMessageResponse::class.java.getDeclaredConstructor(
                VirtualAssistantOutgoingChatMessageResponse::class.java, GeneralResponseError::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The extra arguments are the mask, where a set bit means use the default, and null for
        // the marker parameter.
        return localConstructor.newInstance(
            message,
            error,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: VirtualAssistantSendMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableVirtualAssistantOutgoingChatMessageResponseAdapter.toJson(writer, value.message)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
