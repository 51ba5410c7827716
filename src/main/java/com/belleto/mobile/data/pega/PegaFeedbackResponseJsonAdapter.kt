/*
 * Converts PegaFeedbackResponse to and from JSON while keeping the Kotlin default values of its
 * two parameters. fromJson notes in a bit mask which members arrived. With both present it calls
 * the constructor directly; otherwise it calls the synthetic defaults constructor by reflection
 * and lets the mask pick the defaults. That constructor is looked up when first needed and kept in
 * constructorRef.
 */
package com.belleto.mobile.data.pega

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

@Suppress(
    "RedundantVisibilityModifier",
    "RemoveEmptyPrimaryConstructor",
    "RemoveRedundantQualifierName",
    "unused",
    "UNUSED_ANONYMOUS_PARAMETER"
)
class PegaFeedbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PegaFeedbackResponse>() {
    @Volatile
    private var constructorRef: Constructor<PegaFeedbackResponse>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")

    private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> =
    moshi.adapter(GeneralResponseError::class.java, emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(" + "PegaFeedbackResponse"+
            ')'

    override fun fromJson(reader: JsonReader): PegaFeedbackResponse {
        var message: String? = null
        var error: GeneralResponseError? = null
        // All bits start set, meaning "take the default"; reading message clears bit 0 and reading
        // error clears bit 1.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    error = nullableGeneralResponseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has only the two lowest bits clear, so both members were read and no default is
        // needed.
        if (mask0 == -4) {
            return PegaFeedbackResponse(
                    message = message,
                    error = error
            )
        }
        // Example: if the JSON holds only message, mask0 ends at -2 with bit 1 still set, so error
        // gets its default, null. The lookup must list both fields, the int mask and the marker
        // type exactly.
        val localConstructor = this.constructorRef
                ?: PegaFeedbackResponse::class.java.getDeclaredConstructor(String::class.java,
                        GeneralResponseError::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(message, error, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PegaFeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("error")
        nullableGeneralResponseErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

}
