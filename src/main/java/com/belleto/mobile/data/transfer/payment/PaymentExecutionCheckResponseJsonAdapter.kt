/*
 * Converts PaymentExecutionCheckResponse to and from JSON with the keys needsSigning,
 * availablePaymentPriorities and paymentErrors. fromJson reads the keys in any order, ignores
 * unknown ones, and records in a bitmask which defaulted parameters were present. needsSigning is
 * required and is checked when the object is built. If every defaulted key appeared, it calls the
 * constructor directly; otherwise a reflected default-argument constructor cached in
 * constructorRef gives the omitted fields their declared defaults.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentExecutionCheckResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentExecutionCheckResponse>() {
    /**
     * This order defines the indices 0 to 2 matched by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("needsSigning",
            "availablePaymentPriorities", "paymentErrors")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "needsSigning")

    private val paymentPrioritiesAdapter: JsonAdapter<PaymentPriorities> =
            moshi.adapter<PaymentPriorities>(PaymentPriorities::class.java, emptySet(),
            "availablePaymentPriorities")

    private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
            moshi.adapter<List<PaymentError>>(Types.newParameterizedType(List::class.java, PaymentError::class.java),
            emptySet(), "paymentErrors")

    @Volatile
    private var constructorRef: Constructor<PaymentExecutionCheckResponse>? = null

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PaymentExecutionCheckResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaymentExecutionCheckResponse {
        var needsSigning: Boolean? = null
        var availablePaymentPriorities: PaymentPriorities? = null
        var paymentErrors: List<PaymentError>? = null
        // needsSigning has no bit because it has no default; bit 1 tracks
        // availablePaymentPriorities and bit 2 paymentErrors, each cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
		while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A value that is present but null throws here; an absent key is caught later
                    // by missingProperty.
                    needsSigning = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needsSigning",
                            "needsSigning", reader)
                }
                1 -> {
                    availablePaymentPriorities =
                            paymentPrioritiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "availablePaymentPriorities", "availablePaymentPriorities", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    paymentErrors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentErrors",
                            "paymentErrors", reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared; if paymentErrors is absent, the mask stays
        // 0xFFFFFFFD and the reflective branch runs.
        return if (mask0 == 0xFFFFFFF9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentExecutionCheckResponse(needsSigning ?: throw Util.missingProperty("needsSigning", "needsSigning", reader),
                    availablePaymentPriorities!!, paymentErrors!!)
        } else {
            // The trailing Int and marker parameters select Kotlin's default-argument constructor,
            // which substitutes the declared default for each parameter whose mask bit is still
            // set, such as emptyList() for paymentErrors.
            val localConstructor: Constructor<PaymentExecutionCheckResponse> = this.constructorRef ?:
                    PaymentExecutionCheckResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    PaymentPriorities::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor with positional arguments and the constructor
            // marker with a null value.
            localConstructor.newInstance(
                needsSigning ?: throw Util.missingProperty("needsSigning", "needsSigning", reader),
                availablePaymentPriorities,
                paymentErrors,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: PaymentExecutionCheckResponse?) {
        // Null input is refused; wrapping the adapter with nullSafe() lets callers write a JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
		writer.name("needsSigning")
        booleanAdapter.toJson(writer, value.needsSigning)

		writer.name("availablePaymentPriorities")
        paymentPrioritiesAdapter.toJson(writer, value.availablePaymentPriorities)

		writer.name("paymentErrors")
        listOfPaymentErrorAdapter.toJson(writer, value.paymentErrors)

        writer.endObject()
    }
}
