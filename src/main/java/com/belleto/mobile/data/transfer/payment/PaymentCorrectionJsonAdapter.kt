/*
 * Reads and writes PaymentCorrection as a JSON object with the single required key creditorName,
 * whose value is handled by Moshi's adapter for PaymentCreditorCorrection. Unknown keys are
 * skipped, and toJson always writes the key.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentCorrectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentCorrection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("creditorName")

    private val paymentCreditorCorrectionAdapter: JsonAdapter<PaymentCreditorCorrection> =
        moshi.adapter(PaymentCreditorCorrection::class.java, emptySet(), "creditorName")

    override fun fromJson(reader: JsonReader): PaymentCorrection {
        var creditorName: PaymentCreditorCorrection? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here; a missing key throws only after the
                    // object ends.
                    creditorName = paymentCreditorCorrectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditorName", "creditorName", reader)
                }
            }
        }
        reader.endObject()
        // The constructor is called directly because no property has a default, so no mask or
        // reflection is needed.
        return PaymentCorrection(
            creditorName = creditorName ?: throw Util.missingProperty("creditorName", "creditorName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentCorrection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creditorName")
        paymentCreditorCorrectionAdapter.toJson(writer, value.creditorName)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21-character prefix, 17-character name, closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PaymentCorrection").append(')')
    }
}
