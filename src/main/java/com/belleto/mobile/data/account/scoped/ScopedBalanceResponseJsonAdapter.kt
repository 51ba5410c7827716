/*
 * Converts ScopedBalanceResponse to and from a JSON object keyed "currency" and "availableFunds".
 * It hands the string to Moshi's String adapter and the amount to whatever BigDecimal adapter the
 * given Moshi instance supplies. fromJson reads keys in any order into nullable locals and
 * constructs the result only after the object closes, so both keys must be present with non-null
 * values. toJson writes currency first, then availableFunds.
 */
package com.belleto.mobile.data.account.scoped

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ScopedBalanceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScopedBalanceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "availableFunds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "currency")

    /**
     * How availableFunds is parsed and written, as a number or a string, depends on the BigDecimal
     * adapter registered with this Moshi instance.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "availableFunds")

    override fun fromJson(reader: JsonReader): ScopedBalanceResponse {
        reader.beginObject()
        var currency: String? = null
        var availableFunds: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("currency", "currency", reader)
                // An explicit null amount throws instead of defaulting to zero.
                1 -> availableFunds = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableFunds", "availableFunds", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"currency":"EUR"} the loop ends with availableFunds still null, so this throws a
        // missing-property error.
        return ScopedBalanceResponse(
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                availableFunds ?: throw Util.missingProperty("availableFunds", "availableFunds",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScopedBalanceResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("availableFunds")
        bigDecimalAdapter.toJson(writer, value.availableFunds)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ScopedBalanceResponse)"}
