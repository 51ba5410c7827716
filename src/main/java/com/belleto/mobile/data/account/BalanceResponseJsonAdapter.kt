/*
 * Reads and writes a BalanceResponse as a JSON object with five keys. currency and availableFunds
 * must be present and non-null. deposit, credit and reserved keep whatever their adapter returns,
 * null included, and stay null when absent. Writing always emits all five names in the order of
 * the options list.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

/**
 * Moshi's adapter for BalanceResponse, in the form its code generator writes: currency and
 * availableFunds are required, the other amounts stay null when absent.
 */
class BalanceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceResponse>() {
    /**
     * Positions 0 to 4 match the when branches in fromJson, so changing this order changes which
     * variable each key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "availableFunds", "deposit", "credit", "reserved")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "availableFunds")

    /**
     * This adapter is looked up for the same BigDecimal class as bigDecimalAdapter. The difference
     * is in use: its results are stored without a null check.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "deposit")

    override fun toString(): String = "GeneratedJsonAdapter(BalanceResponse)"

    override fun fromJson(reader: JsonReader): BalanceResponse {
        var currency: String? = null
        var availableFunds: BigDecimal? = null
        var deposit: BigDecimal? = null
        var credit: BigDecimal? = null
        var reserved: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, an object with only currency and availableFunds ends with deposit,
            // credit and reserved null, and it still builds.
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                // Only availableFunds among the amounts is required. A null here throws at once
                // instead of being stored.
                1 -> availableFunds = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableFunds", "availableFunds", reader)
                2 -> deposit = nullableBigDecimalAdapter.fromJson(reader)
                3 -> credit = nullableBigDecimalAdapter.fromJson(reader)
                4 -> reserved = nullableBigDecimalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The two required values throw missing-property errors here if their keys never appeared.
        // The optional amounts pass through as they are.
        return BalanceResponse(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            availableFunds = availableFunds
                ?: throw Util.missingProperty("availableFunds", "availableFunds", reader),
            deposit = deposit,
            credit = credit,
            reserved = reserved
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("availableFunds")
        bigDecimalAdapter.toJson(writer, value_.availableFunds)
        // The optional amounts are written even when null, through the adapter that accepts null
        // values.
        writer.name("deposit")
        nullableBigDecimalAdapter.toJson(writer, value_.deposit)
        writer.name("credit")
        nullableBigDecimalAdapter.toJson(writer, value_.credit)
        writer.name("reserved")
        nullableBigDecimalAdapter.toJson(writer, value_.reserved)
        writer.endObject()
    }
}
