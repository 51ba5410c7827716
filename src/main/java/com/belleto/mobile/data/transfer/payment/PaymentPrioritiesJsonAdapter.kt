/*
 * Moshi adapter for PaymentPriorities. fromJson reads the two list fields through delegate
 * adapters and skips unknown names. It tracks the fields seen in a bit mask, then builds the
 * object directly when both appear, or through the reflective defaults constructor otherwise.
 * toJson writes both lists in a fixed order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.lang.reflect.Constructor

internal class PaymentPrioritiesJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentPriorities>() {
    private val options: JsonReader.Options = JsonReader.Options.of("availablePaymentPriorities", "errors")

    private val listOfPaymentPriorityAdapter: JsonAdapter<List<PaymentPriority>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, PaymentPriority::class.java), emptySet<Annotation>(),
                    "availablePaymentPriorities")

    private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
                    emptySet<Annotation>(), "errors")

    /**
     * The capacity 39 matches the length of "GeneratedJsonAdapter(PaymentPriorities)": 21 + 17 +
     * 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PaymentPriorities").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentPriorities {
        var availablePaymentPriorities: List<PaymentPriority>? = null
        var errors: List<PaymentError>? = null
        // Starts as -1, all bits set; availablePaymentPriorities clears 0x01 and errors clears
        // 0x02.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for this list throws instead of falling back to the empty
                    // default.
                    availablePaymentPriorities =
                            listOfPaymentPriorityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                    "availablePaymentPriorities", "availablePaymentPriorities", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    errors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
                            "errors", reader)
                    mask = mask and 0x02.inv()
                }
                -1 -> {
                    // Unrecognised names are consumed along with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC has both low bits cleared, meaning both lists were read. If only "errors"
        // appears, the mask is 0xFFFFFFFE and the else branch runs.
        if (mask == 0xFFFFFFFC.toInt()) {
            return PaymentPriorities(availablePaymentPriorities as List<PaymentPriority>,
                    errors as List<PaymentError>)
        } else {
            // The constructor takes both lists, the int mask and the marker; it is looked up once
            // and stored in constructorRef.
            val localConstructor: Constructor<PaymentPriorities> = this.constructorRef ?:
            PaymentPriorities::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in the mask make the constructor use the empty-list default for that
            // parameter.
            return localConstructor.newInstance(availablePaymentPriorities, errors, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentPriorities?) {
        // A null PaymentPriorities is rejected; callers wrap with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availablePaymentPriorities")
        listOfPaymentPriorityAdapter.toJson(writer, value_.availablePaymentPriorities)
        writer.name("errors")
        listOfPaymentErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<PaymentPriorities>? = null
}
