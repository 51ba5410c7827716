/*
 * Converts PaymentBank to and from a JSON object that holds one required string, name. fromJson
 * reads name, skips any other property and builds PaymentBank directly. Because name has no
 * default, no bitmask or reflective constructor is needed, and a null or missing name raises a
 * JsonDataException.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentBankJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentBank>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): PaymentBank {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                        name = stringAdapter.fromJson(reader)
                        // A JSON null is rejected here with a message that names the property and
                        // the reader path.
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", reader)
                        }
                }
                -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
            }
        }
        reader.endObject()
        // A name that was never seen leaves the variable null, and that case is reported as a
        // missing property rather than a null one.
        return PaymentBank(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentBank?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the built text.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("PaymentBank")
        append(')')
    }
}
