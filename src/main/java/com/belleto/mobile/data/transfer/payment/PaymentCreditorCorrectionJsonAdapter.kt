/*
 * Reads and writes PaymentCreditorCorrection, where both keys are optional. fromJson clears one
 * mask bit for each key it reads. When both keys were read it calls the constructor directly;
 * otherwise it calls the reflective default-argument constructor with the mask, so that absent
 * keys take their declared defaults.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentCreditorCorrectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentCreditorCorrection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newCreditorName", "errors")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "newCreditorName")

    private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
        emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<PaymentCreditorCorrection>? = null

    override fun fromJson(reader: JsonReader): PaymentCreditorCorrection {
        var newCreditorName: String? = null
        var errors: List<PaymentError>? = null
        // Bit 0 tracks newCreditorName and bit 1 tracks errors; for example, {"errors": []} leaves
        // mask0 at 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted here and clears the bit, so it gives null through
                    // the direct path.
                    newCreditorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    errors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared; an empty object leaves -1, so errors becomes
        // emptyList().
        if (mask0 == 0xfffffffc.toInt()) {
            return PaymentCreditorCorrection(
                newCreditorName = newCreditorName,
                errors = errors as List<PaymentError>
            )
        }
        val localConstructor: Constructor<PaymentCreditorCorrection> = this.constructorRef ?:
                PaymentCreditorCorrection::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // The trailing null fills the marker parameter of the synthetic constructor.
        return localConstructor.newInstance(
            newCreditorName,
            errors,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentCreditorCorrection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newCreditorName")
        nullableStringAdapter.toJson(writer, value.newCreditorName)
        writer.name("errors")
        listOfPaymentErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21-character prefix, 25-character name, closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PaymentCreditorCorrection").append(')')
    }
}
