/*
 * Converts PaymentDestination to and from a JSON object keyed "bank" and "errors". fromJson reads
 * the keys in any order and hands each value to an adapter obtained once from the shared Moshi
 * instance. It tracks in a bitmask which keys appeared, then picks either the plain constructor or
 * a cached reflective one. toJson writes both keys in a fixed order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDestination>() {
    /**
     * selectName returns the index in this list, so the when branches 0 and 1 rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bank", "errors")

    private val nullablePaymentBankAdapter: JsonAdapter<PaymentBank?> =
            moshi.adapter<PaymentBank?>(PaymentBank::class.java, emptySet(), "bank")

    private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
            moshi.adapter<List<PaymentError>>(Types.newParameterizedType(List::class.java, PaymentError::class.java),
            emptySet(), "errors")

    /**
     * Cached so the reflective lookup runs once; a race on first use only repeats the lookup and
     * stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentDestination>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentDestination").append(')')
    }

    public override fun fromJson(reader: JsonReader): PaymentDestination {
        var bank: PaymentBank? = null
        var errors: List<PaymentError>? = null
        // A set bit means that parameter was not read: -1 starts with all bits set, bank clears
        // bit 0 and errors clears bit 1.
        var mask0 = -1
        reader.beginObject()
		while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bank = nullablePaymentBankAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Unlike bank, a JSON null for errors is rejected with an exception.
                    errors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors",
                            reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so it matches only when both keys appeared;
        // an object holding only "bank" leaves 0xFFFFFFFD and goes to the reflective branch.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PaymentDestination(bank, errors!!)
        } else {
            val localConstructor: Constructor<PaymentDestination> = this.constructorRef ?:
                    PaymentDestination::class.java.getDeclaredConstructor(PaymentBank::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Call the synthetic constructor with positional arguments and the constructor
            // marker with a null value.
            localConstructor.newInstance(bank, errors, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: PaymentDestination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
		writer.name("bank")
        nullablePaymentBankAdapter.toJson(writer, value.bank)

		writer.name("errors")
        listOfPaymentErrorAdapter.toJson(writer, value.errors)

        writer.endObject()
    }
}
