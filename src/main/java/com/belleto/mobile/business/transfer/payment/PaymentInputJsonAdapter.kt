/*
 * Moshi adapter that converts PaymentInput to and from a JSON object with one key per property.
 * fromJson matches each key by its index in options, stores the value, and clears that key's bit
 * in a mask. When every key was seen, it calls the normal constructor. Otherwise it passes the
 * mask to the Kotlin default-argument constructor, which it looks up by reflection and caches in
 * constructorRef. toJson always writes all nine keys in a fixed order.
 */
package com.belleto.mobile.business.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import java.lang.reflect.Constructor
import java.math.BigDecimal

class PaymentInputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentInput>() {

    /**
     * The order here sets the indexes that selectName returns. Index n maps to branch n and to
     * mask bit 1 shl n, so reordering these keys means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "senderAccountId", "amount", "currency", "recipientName", "recipientNameInfo",
        "recipientIban", "description", "referenceNumber", "paymentDate"
    )

    /**
     * This one adapter serves all seven String? fields. The name argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "senderAccountId"
    )

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(), "amount"
    )

    private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(
        LocalDate::class.java,
        emptySet(), "paymentDate"
    )

    /**
     * The constructor is looked up once and then reused. Threads that race here may each look it
     * up, and the last write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentInput>? =
        null

    override fun fromJson(reader: JsonReader): PaymentInput {
        reader.beginObject()
        // Each bit still set marks a field that was absent and takes its default value
        var mask0 = -1
        var senderAccountId: String? = null
        var amount: BigDecimal? = null
        var currency: String? = null
        var recipientName: String? = null
        var recipientNameInfo: String? = null
        var recipientIban: String? = null
        var description: String? = null
        var referenceNumber: String? = null
        var paymentDate: LocalDate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null still clears the bit, so the field is set to null instead
                // of taking its default. For these nullable fields the two give the same result.
                0 -> {
                    senderAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    amount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    recipientName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    recipientNameInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    recipientIban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                // paymentDate is not nullable, so an explicit null fails through
                // Util.unexpectedNull. A missing key leaves bit 0x100 set, and the constructor
                // then fills in the current date.
                8 -> {
                    paymentDate =
                        localDateAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentDate", "paymentDate", reader
                            )
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // All nine fields were present
        if (mask0 == -512) {
            return PaymentInput(
                senderAccountId = senderAccountId,
                amount = amount,
                currency = currency,
                recipientName = recipientName,
                recipientNameInfo = recipientNameInfo,
                recipientIban = recipientIban,
                description = description,
                referenceNumber = referenceNumber,
                paymentDate = paymentDate as LocalDate
            )
        } else {
            // Example: {"amount":5} leaves mask0 = -1 and not 0x2 = -3, so this path runs and
            // every field except amount takes its declared default.
            val localConstructor: Constructor<PaymentInput> = this.constructorRef
                ?: PaymentInput::class.java.getDeclaredConstructor(
                    String::class.java, BigDecimal::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    LocalDate::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with defaults.
            // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                senderAccountId,
                amount,
                currency,
                recipientName,
                recipientNameInfo,
                recipientIban,
                description,
                referenceNumber,
                paymentDate,
                mask0,
                null
            )
        }
    }

    /**
     * Null fields still get their name written. Whether their null value appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PaymentInput?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senderAccountId")
        nullableStringAdapter.toJson(writer, value.senderAccountId)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("recipientName")
        nullableStringAdapter.toJson(writer, value.recipientName)
        writer.name("recipientNameInfo")
        nullableStringAdapter.toJson(writer, value.recipientNameInfo)
        writer.name("recipientIban")
        nullableStringAdapter.toJson(writer, value.recipientIban)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("referenceNumber")
        nullableStringAdapter.toJson(writer, value.referenceNumber)
        writer.name("paymentDate")
        localDateAdapter.toJson(writer, value.paymentDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentInput)"
    }

}
