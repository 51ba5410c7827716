/*
 * Converts CreateAliasLinkResponse to and from a JSON object with one optional message field.
 * Because message has a Kotlin default value, reading records in a bit mask whether the key was
 * seen. It then calls either the ordinary constructor or a defaults constructor looked up by
 * reflection.
 */
package com.belleto.mobile.data.services.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CreateAliasLinkResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CreateAliasLinkResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<CreateAliasLinkResponse>? = null

    override fun fromJson(reader: JsonReader): CreateAliasLinkResponse {
        reader.beginObject()
        var message: String? = null
        // mask0 starts with all bits set, and bit 0 stays set while message still needs its
        // default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2 (0xfffffffe), even when the JSON value
                    // itself is null.
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was supplied, so the plain constructor can be called directly.
        if (mask0 == 0xfffffffe.toInt()) {
            return CreateAliasLinkResponse(
                    message = message
            )
        }
        // The defaults constructor takes the arguments, the mask and a marker. It is found once
        // and kept in the volatile field, so concurrent callers can at most repeat the lookup. For
        // the input {} the mask stays -1 and message gets its default.
        val localConstructor: Constructor<CreateAliasLinkResponse> = this.constructorRef ?:
                CreateAliasLinkResponse::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
        return localConstructor.newInstance(
                message,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateAliasLinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CreateAliasLinkResponse").append(')') }
}
