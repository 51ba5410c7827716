/*
 * Converts PaymentSigningStartResponse to and from a JSON object with the keys paymentToken and
 * errors. errors is read as a list of PaymentError through a parameterized list adapter. fromJson
 * tracks the two keys in a mask and calls either the primary constructor or a cached reflective
 * constructor that supplies defaults for absent keys. toJson writes both keys.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PaymentSigningStartResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PaymentSigningStartResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("paymentToken", "errors")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "paymentToken")

    /**
     * List<PaymentError> is built at runtime with Types.newParameterizedType because a class
     * literal cannot carry the element type. The resulting adapter reads each array element as a
     * PaymentError.
     */
    private val nullableListOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>?> = moshi
            .adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<PaymentSigningStartResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentSigningStartResponse? {
        var paymentToken: String? = null
        var errors: List<PaymentError>? = null
        // A cleared bit marks a property read from JSON; properties with set bits take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    errors = nullableListOfPaymentErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so only a body with both keys skips reflection. A
        // body with paymentToken alone yields 0xfffffffe. Both defaults in
        // PaymentSigningStartResponse are null, so an absent errors key comes out null either way.
        return if (mask0 == 0xfffffffc.toInt()) {
            PaymentSigningStartResponse(
                    paymentToken = paymentToken,
                    errors = errors
            )
        } else {
            // List::class.java is the erased parameter type the constructor declares, so no
            // element type appears in this lookup.
            val localConstructor: Constructor<PaymentSigningStartResponse> = constructorRef ?: PaymentSigningStartResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                    paymentToken,
                    errors,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentSigningStartResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentToken")
        nullableStringAdapter.toJson(writer, value.paymentToken)
        writer.name("errors")
        nullableListOfPaymentErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    /**
     * 49 = 21 + 27 + 1 characters: prefix, class name and closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("PaymentSigningStartResponse")
        append(')')
    }
}
