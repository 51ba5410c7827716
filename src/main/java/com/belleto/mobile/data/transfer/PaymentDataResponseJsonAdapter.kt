/*
 * Converts PaymentDataResponse to and from a JSON object with Moshi. fromJson matches each name
 * against a fixed option table and reads the value through a shared nullable String or BigDecimal
 * adapter. It skips unknown names and records in a bitmask which of the seven fields appeared.
 * With all seven present it calls the primary constructor; otherwise it calls a cached,
 * reflectively found default-argument constructor and passes it that mask. toJson writes all seven
 * names in declaration order.
 */
package com.belleto.mobile.data.transfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class PaymentDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDataResponse>() {

    /**
     * The when branches 0 to 6 in fromJson depend on this order, so reordering the names here
     * alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "creditorName", "creditorAccountIban",
            "amount", "currency", "description", "referenceNumber", "debtorAccountId"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "creditorName")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<PaymentDataResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentDataResponse {
        var creditorName: String? = null
        var creditorAccountIban: String? = null
        var amount: BigDecimal? = null
        var currency: String? = null
        var description: String? = null
        var referenceNumber: String? = null
        var debtorAccountId: String? = null
        // Reading field n clears bit n, so a set bit among the low seven marks a field absent from
        // the JSON. An explicit JSON null still clears its bit.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creditorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    creditorAccountIban = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    amount = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    debtorAccountId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Skipping both the name and the value leaves the reader at the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFF80 has exactly the low seven bits clear. Example: with only amount missing, bit
        // 2 stays set, mask0 ends as 0xFFFFFF84, and the reflective path runs.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            PaymentDataResponse(
                creditorName,
                creditorAccountIban,
                amount,
                currency,
                description,
                referenceNumber,
                debtorAccountId
            )
        } else {
            // Kotlin's synthetic default-argument constructor takes the seven values, then an int
            // mask whose set bits select the declared defaults, then a marker argument that is
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef
                ?: (PaymentDataResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    BigDecimal::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it })
            localConstructor.newInstance(
                creditorName,
                creditorAccountIban,
                amount,
                currency,
                description,
                referenceNumber,
                debtorAccountId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentDataResponse?) {
        // Callers that need null support wrap this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("creditorName")
        // Null properties are written as JSON null, or are dropped together with their name when
        // the writer does not serialize nulls.
        nullableStringAdapter.toJson(writer, value.creditorName)
        writer.name("creditorAccountIban")
        nullableStringAdapter.toJson(writer, value.creditorAccountIban)
        writer.name("amount")
        nullableBigDecimalAdapter.toJson(writer, value.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("referenceNumber")
        nullableStringAdapter.toJson(writer, value.referenceNumber)
        writer.name("debtorAccountId")
        nullableStringAdapter.toJson(writer, value.debtorAccountId)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the built text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PaymentDataResponse")
        append(')')
    }
}
