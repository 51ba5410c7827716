/*
 * Converts one loan offer between JSON and LoanOfferResponse, where offerId, offerType and amount
 * are all required. A member given as null fails as soon as it is read, via Util.unexpectedNull. A
 * member that never appears fails once the object is closed, via Util.missingProperty. Both errors
 * name the Kotlin property and the JSON member, which differ only for type and offerType.
 */
package com.belleto.mobile.data.services.loan

import com.belleto.mobile.business.services.loan.LoanOfferType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class LoanOfferResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoanOfferResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offerId", "offerType", "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "offerId")

    private val loanOfferTypeAdapter: JsonAdapter<LoanOfferType> =
        moshi.adapter(LoanOfferType::class.java, emptySet(), "type")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString(): String = "GeneratedJsonAdapter(LoanOfferResponse)"

    /**
     * A null here means "not seen yet". Example: {"offerId":"a","amount":5} is read to the end,
     * then the type check throws because offerType never came. A repeated name keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): LoanOfferResponse {
        var offerId: String? = null
        var type: LoanOfferType? = null
        var amount: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerId", "offerId", reader)
                1 -> type = loanOfferTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "offerType", reader)
                // selectName returns -1 for any name outside options, and that name and its value
                // are skipped so extra server members do not stop the read.
                2 -> amount = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoanOfferResponse(
            offerId = offerId ?: throw Util.missingProperty("offerId", "offerId", reader),
            type = type ?: throw Util.missingProperty("type", "offerType", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    /**
     * A null value throws NullPointerException; otherwise all three members are written, with type
     * written under offerType.
     */
    override fun toJson(writer: JsonWriter, value_: LoanOfferResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offerId")
        stringAdapter.toJson(writer, value_.offerId)
        writer.name("offerType")
        loanOfferTypeAdapter.toJson(writer, value_.type)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }
}
