/*
 * Moshi JSON adapter that converts WalletLogPayload to and from a JSON object. fromJson matches
 * each key by its index in options and reads the value with a per-type delegate adapter. An int
 * mask records which optional fields were present. When all five appear, the public constructor is
 * used. Otherwise a reflected synthetic constructor fills in the declared defaults for the absent
 * fields. toJson writes all seven keys in a fixed order, including null values.
 */
package com.belleto.mobile.data.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WalletLogPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletLogPayload>() {

    /**
     * The index of each name here is the branch number in fromJson's when and the bit number in
     * mask, so the order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentType",
        "createdAt",
        "paymentCardId",
        "transactionId",
        "amount",
        "currency",
        "merchantAndLocation"
    )

    /**
     * The name argument only labels errors. One delegate adapter per value type serves every field
     * of that type.
     */
    private val walletLogTypeAdapter = moshi.adapter<WalletLogType>(
        WalletLogType::class.java,
        emptySet(),
        "paymentType",
    )

    private val longAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "createdAt",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "paymentCardId",
    )

    /**
     * javaObjectType asks for the boxed Double adapter, so a JSON null can be read as a Kotlin
     * null.
     */
    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "amount",
    )

    // Cached synthetic constructor that applies the defaults of missing optional properties
    @Volatile
    private var constructorRef: Constructor<WalletLogPayload>? = null

    /**
     * Keys may arrive in any order. A duplicated key overwrites the earlier value. A key not in
     * options is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): WalletLogPayload {
        var paymentType: WalletLogType? = null
        var createdAt: Long? = null
        var paymentCardId: String? = null
        var transactionId: String? = null
        var amount: Double? = null
        var currency: String? = null
        var merchantAndLocation: String? = null
        // A cleared bit marks an optional property that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field with an explicit JSON null throws at once. A missing required
                // field throws later, when the object is built.
                0 -> paymentType = walletLogTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "paymentType",
                        "paymentType",
                        reader,
                    )
                1 -> createdAt = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "createdAt",
                        "createdAt",
                        reader,
                    )
                // Clearing bit 2 marks paymentCardId as supplied, even when its JSON value is
                // null. That null is then kept instead of the default.
                2 -> {
                    paymentCardId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    transactionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    amount = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    merchantAndLocation = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                else -> {
                    // skipName and skipValue discard the unknown key and its value so the loop
                    // stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All optional properties were present
        if (mask == -125) {
            // -125 is -1 with bits 2 through 6 cleared (4 + 8 + 16 + 32 + 64 = 124), so no default
            // is needed and the ordinary constructor is used.
            return WalletLogPayload(
                paymentType = paymentType
                    ?: throw Util.missingProperty("paymentType", "paymentType", reader),
                createdAt = createdAt
                    ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                paymentCardId = paymentCardId,
                transactionId = transactionId,
                amount = amount,
                currency = currency,
                merchantAndLocation = merchantAndLocation,
            )
        }

        // The lookup is cached in a volatile field. Concurrent first calls may each look up the
        // constructor, but they store equal values.
        val constructor = constructorRef
            ?: WalletLogPayload::class.java.getDeclaredConstructor(
                WalletLogType::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

        // A set bit in mask tells the synthetic constructor to use the declared default for that
        // parameter. For example, if only currency was missing, mask is -125 + 32 = -93. The
        // trailing null fills the marker parameter.
        return constructor.newInstance(
            paymentType
                ?: throw Util.missingProperty("paymentType", "paymentType", reader),
            createdAt
                ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            paymentCardId,
            transactionId,
            amount,
            currency,
            merchantAndLocation,
            mask,
            null,
        )
    }

    /**
     * Every field is written with its key. A null field is written as an explicit JSON null, not
     * dropped.
     */
    override fun toJson(writer: JsonWriter, value: WalletLogPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("paymentType")
        walletLogTypeAdapter.toJson(writer, value.paymentType)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("paymentCardId")
        nullableStringAdapter.toJson(writer, value.paymentCardId)
        writer.name("transactionId")
        nullableStringAdapter.toJson(writer, value.transactionId)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value.currency)
        writer.name("merchantAndLocation")
        nullableStringAdapter.toJson(writer, value.merchantAndLocation)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletLogPayload)"
}
