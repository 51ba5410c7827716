/*
 * Reads and writes CardServiceResponse as a JSON object with six keys, handing each value to a
 * Moshi adapter for its type. fromJson collects values into nullable locals in any key order and
 * builds the response only after the object closes, so a JSON null and a missing key fail at
 * different points. toJson writes all six keys in a fixed order, using the same names that the
 * options table uses for reading.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import java.math.BigDecimal

internal class CardServiceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CardServiceResponse>() {

    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson depend
     * on this order; reordering the names without updating the branches would store values in the
     * wrong fields.
     */
    private val options = JsonReader.Options.of(
        "active",
        "limit",
        "limitMaximum",
        "limitCurrency",
        "cardService",
        "period"
    )

    /**
     * No qualifier annotations apply, hence the empty set; the trailing string names the property
     * for error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "active"
    )

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "limit"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "limitMaximum"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "limitCurrency"
    )

    private val cardLimitServiceAdapter: JsonAdapter<CardLimitService> = moshi.adapter(
        CardLimitService::class.java,
        emptySet(),
        "cardService"
    )

    private val cardLimitValidityAdapter: JsonAdapter<CardLimitValidity> = moshi.adapter(
        CardLimitValidity::class.java,
        emptySet(),
        "period"
    )

    override fun fromJson(reader: JsonReader): CardServiceResponse {
        reader.beginObject()
        var active: Boolean? = null
        var limitMaximum: Int? = null
        var limit: BigDecimal? = null
        var limitCurrency: String? = null
        var cardService: CardLimitService? = null
        var period: CardLimitValidity? = null

        // Keys may arrive in any order; a repeated key overwrites the earlier value, since each
        // branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options yield -1 and are skipped together with their values, so
                    // extra fields in the body are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent key is only detected
                // after the loop.
                0 ->
                    active = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("active", "active", reader)
                1 ->
                    limit = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit", "limit", reader)
                2 ->
                    limitMaximum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitMaximum", "limitMaximum", reader)
                3 ->
                    limitCurrency = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitCurrency", "limitCurrency", reader)
                4 ->
                    cardService = cardLimitServiceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardService", "cardService", reader)
                5 ->
                    period = cardLimitValidityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("period", "period", reader)
            }
        }
        reader.endObject()

        // A local that is still null means its key never appeared; the first missing one in this
        // order raises the error, e.g. a body lacking both limit and period reports limit.
        return CardServiceResponse(
            active = active ?: throw Util.missingProperty("active", "active", reader),
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            limitMaximum = limitMaximum ?: throw Util.missingProperty("limitMaximum", "limitMaximum", reader),
            limitCurrency = limitCurrency ?: throw Util.missingProperty("limitCurrency", "limitCurrency", reader),
            cardService = cardService ?: throw Util.missingProperty("cardService", "cardService", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardServiceResponse?) {
        // Rejects a null value instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("limit")
        bigDecimalAdapter.toJson(writer, value.limit)
        writer.name("limitMaximum")
        intAdapter.toJson(writer, value.limitMaximum)
        writer.name("limitCurrency")
        stringAdapter.toJson(writer, value.limitCurrency)
        writer.name("cardService")
        cardLimitServiceAdapter.toJson(writer, value.cardService)
        writer.name("period")
        cardLimitValidityAdapter.toJson(writer, value.period)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(").append("CardServiceResponse")
            .append(')').toString()
    }
}
