/*
 * Converts PaymentRequestData to and from a JSON object with nine named properties. fromJson
 * matches each key against options and reads its value with one of three delegate adapters. It
 * also clears that key's bit in a mask. If every key was seen, it calls the primary constructor.
 * Otherwise it calls a default-arguments constructor, found by reflection and cached in
 * constructorRef, and passes it the mask so absent properties get their declared defaults. toJson
 * writes the same nine keys in the same order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class PaymentRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRequestData>() {

    /**
     * Each name's position is the index selectName returns and the mask bit fromJson clears.
     * Reordering this list means renumbering the when branches and the mask constants too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("debtorAccountId", "amount", "currency",
            "creditorName", "creditorAccountIban", "description", "referenceNumber", "paymentPriority",
            "paymentCorrelationId")

    /**
     * This one adapter reads and writes all seven String properties. The name given at lookup does
     * not tie it to debtorAccountId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "debtorAccountId")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(BigDecimal::class.java, emptySet(),
            "amount")

    private val nullablePaymentPriorityAdapter: JsonAdapter<PaymentPriority?> = moshi
            .adapter(PaymentPriority::class.java, emptySet(), "paymentPriority")

    @Volatile
    private var constructorRef: Constructor<PaymentRequestData>? = null

    override fun fromJson(reader: JsonReader): PaymentRequestData? {
        var debtorAccountId: String? = null
        var amount: BigDecimal? = null
        var currency: String? = null
        var creditorName: String? = null
        var creditorAccountIban: String? = null
        var description: String? = null
        var referenceNumber: String? = null
        var paymentPriority: PaymentPriority? = null
        var paymentCorrelationId: String? = null
        // A cleared bit marks a property read from JSON; properties with set bits take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, and its bit is simply cleared again.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null also lands here. The bit is still cleared and null is
                    // passed on, so the property's default is not used.
                    debtorAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    amount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    creditorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    creditorAccountIban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    paymentPriority = nullablePaymentPriorityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    paymentCorrelationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name and then its
                    // value are skipped to move past an unknown key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has only the low nine bits cleared, one per property, so this branch runs
        // only when all nine keys appeared. Example: if amount and currency are missing, bits 1
        // and 2 stay set, giving 0xfffffe06, and the reflective path is taken.
        if (mask0 == 0xfffffe00.toInt()) {
            return PaymentRequestData(
                    debtorAccountId = debtorAccountId,
                    amount = amount,
                    currency = currency,
                    creditorName = creditorName,
                    creditorAccountIban = creditorAccountIban,
                    description = description,
                    referenceNumber = referenceNumber,
                    paymentPriority = paymentPriority,
                    paymentCorrelationId = paymentCorrelationId
            )
        } else {
            // The looked-up constructor takes the nine properties, then the mask as a primitive
            // int, then a marker type that sets it apart from the primary constructor. A set mask
            // bit makes it use that parameter's default instead of the passed value.
            val localConstructorRef = constructorRef
                    ?: PaymentRequestData::class.java.getDeclaredConstructor(
                    String::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PaymentPriority::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                constructorRef = this
            }
            // The trailing null fills the marker slot, while the mask decides which of the passed
            // nulls are replaced by defaults.
            return localConstructorRef.newInstance(
                    debtorAccountId,
                    amount,
                    currency,
                    creditorName,
                    creditorAccountIban,
                    description,
                    referenceNumber,
                    paymentPriority,
                    paymentCorrelationId,
                    mask0,
                    null
            )
        }
    }

    /**
     * Every property is written under its key, in the same order as options. Null values are
     * handed to the nullable adapters rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value: PaymentRequestData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("debtorAccountId")
        nullableStringAdapter.toJson(writer, value.debtorAccountId)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("creditorName")
        nullableStringAdapter.toJson(writer, value.creditorName)
        writer.name("creditorAccountIban")
        nullableStringAdapter.toJson(writer, value.creditorAccountIban)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("referenceNumber")
        nullableStringAdapter.toJson(writer, value.referenceNumber)
        writer.name("paymentPriority")
        nullablePaymentPriorityAdapter.toJson(writer, value.paymentPriority)
        writer.name("paymentCorrelationId")
        nullableStringAdapter.toJson(writer, value.paymentCorrelationId)
        writer.endObject()
    }

    /**
     * A capacity of 40 is the exact length: a 21-character prefix, the 18-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("PaymentRequestData")
        append(')')
    }
}
