/*
 * Converts PaymentCheckResponse to and from a JSON object with five keys, passing each value to
 * the Moshi adapter for its type. fromJson takes keys in any order, skips unknown ones and uses a
 * bit mask to record whether paymentErrors and availablePaymentPriorities were read. If both were
 * read it calls the constructor directly. Otherwise it calls Kotlin's default-argument constructor
 * through reflection, which is looked up once and cached in constructorRef.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentCheckResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentCheckResponse>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentErrors",
        "paymentCorrection", "fee", "destinationBank", "availablePaymentPriorities")

    private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
        emptySet(), "paymentErrors")

    private val paymentCorrectionAdapter: JsonAdapter<PaymentCorrection> =
        moshi.adapter(PaymentCorrection::class.java, emptySet(), "paymentCorrection")

    private val paymentFeeDataAdapter: JsonAdapter<PaymentFeeData> =
        moshi.adapter(PaymentFeeData::class.java, emptySet(), "fee")

    private val paymentDestinationAdapter: JsonAdapter<PaymentDestination> =
        moshi.adapter(PaymentDestination::class.java, emptySet(), "destinationBank")

    private val paymentPrioritiesAdapter: JsonAdapter<PaymentPriorities> =
        moshi.adapter(PaymentPriorities::class.java, emptySet(), "availablePaymentPriorities")

    /**
     * Filled on the first read that leaves out a defaulted key, then reused; two threads may both
     * look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentCheckResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentCheckResponse {
        var paymentErrors: List<PaymentError>? = null
        var paymentCorrection: PaymentCorrection? = null
        var fee: PaymentFeeData? = null
        var destinationBank: PaymentDestination? = null
        var availablePaymentPriorities: PaymentPriorities? = null
        // All bits start set. Bit 0 is cleared when paymentErrors is read and bit 4 when
        // availablePaymentPriorities is read; a bit left set makes the constructor use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so extra fields
                    // do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with a JSON null throws here rather than falling back to a
                    // default.
                    paymentErrors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentErrors", "paymentErrors", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    paymentCorrection = paymentCorrectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentCorrection", "paymentCorrection", reader)
                }
                2 -> {
                    fee = paymentFeeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fee", "fee", reader)
                }
                3 -> {
                    destinationBank = paymentDestinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationBank", "destinationBank", reader)
                }
                4 -> {
                    availablePaymentPriorities = paymentPrioritiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availablePaymentPriorities", "availablePaymentPriorities", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffee is every bit set except 0 and 4, so this holds only when both keys were read.
        // A body with only the three required keys leaves mask0 at -1 and takes the reflective
        // path.
        if (mask0 == 0xffffffee.toInt()) {
            // The two casts succeed because the mask check proves both variables were assigned;
            // missing required keys still throw missingProperty.
            return PaymentCheckResponse(
                paymentErrors = paymentErrors as List<PaymentError>,
                paymentCorrection = paymentCorrection ?: throw Util.missingProperty("paymentCorrection", "paymentCorrection", reader),
                fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
                destinationBank = destinationBank ?: throw Util.missingProperty("destinationBank", "destinationBank", reader),
                availablePaymentPriorities = availablePaymentPriorities as PaymentPriorities
            )
        }
        // The signature is the five property types followed by the int mask and the marker type
        // that Kotlin appends to a default-argument constructor.
        val localConstructor: Constructor<PaymentCheckResponse> = this.constructorRef ?:
                PaymentCheckResponse::class.java.getDeclaredConstructor(List::class.java,
                PaymentCorrection::class.java, PaymentFeeData::class.java,
                PaymentDestination::class.java, PaymentPriorities::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // A null here for paymentErrors or availablePaymentPriorities is replaced by its default
        // because its mask bit is still set; the trailing null fills the marker.
        return localConstructor.newInstance(
            paymentErrors,
            paymentCorrection ?: throw Util.missingProperty("paymentCorrection", "paymentCorrection", reader),
            fee ?: throw Util.missingProperty("fee", "fee", reader),
            destinationBank ?: throw Util.missingProperty("destinationBank", "destinationBank", reader),
            availablePaymentPriorities,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentCheckResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentErrors")
        listOfPaymentErrorAdapter.toJson(writer, value.paymentErrors)
        writer.name("paymentCorrection")
        paymentCorrectionAdapter.toJson(writer, value.paymentCorrection)
        writer.name("fee")
        paymentFeeDataAdapter.toJson(writer, value.fee)
        writer.name("destinationBank")
        paymentDestinationAdapter.toJson(writer, value.destinationBank)
        writer.name("availablePaymentPriorities")
        paymentPrioritiesAdapter.toJson(writer, value.availablePaymentPriorities)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 characters of prefix, 20 of type name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PaymentCheckResponse").append(')')
    }
}
