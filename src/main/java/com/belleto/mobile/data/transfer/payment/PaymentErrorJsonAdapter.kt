/*
 * Converts a PaymentError, the element type of the errors lists in the payment signing answers, to
 * and from JSON. One String adapter serves both members. fromJson fails on a null as soon as it is
 * read, and on a missing member once the whole object has been read. toJson writes message, then
 * referenceField.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes PaymentError; both names are required and non-null.
 */
class PaymentErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message", "referenceField")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * Example: {"message":"x"} with no referenceField passes the loop, and then missingProperty
     * throws for referenceField. Unknown names are skipped, and a repeated name keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): PaymentError {
        var message: String? = null
        var referenceField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> referenceField = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("referenceField", "referenceField", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentError(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            referenceField = referenceField ?: throw Util.missingProperty("referenceField", "referenceField", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentError?) {
        // A null value throws NullPointerException, so nullable writes need the adapter wrapped by
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("referenceField")
        stringAdapter.toJson(writer, value.referenceField)
        writer.endObject()
    }
}
