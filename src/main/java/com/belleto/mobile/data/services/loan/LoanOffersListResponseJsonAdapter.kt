/*
 * Reads and writes LoanOffersListResponse, whose one member fetchLoanOffers holds the loan offers.
 * Each element goes through the LoanOfferResponse adapter inside a Moshi list adapter. An absent
 * member gives the class's empty default, while an explicit null is rejected.
 */
package com.belleto.mobile.data.services.loan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoanOffersListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoanOffersListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchLoanOffers")

    private val listOfLoanOfferResponseAdapter: JsonAdapter<List<LoanOfferResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LoanOfferResponse::class.java), emptySet(), "loanOffers")

    override fun toString(): String = "GeneratedJsonAdapter(LoanOffersListResponse)"

    override fun fromJson(reader: JsonReader): LoanOffersListResponse {
        var loanOffers: List<LoanOfferResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"fetchLoanOffers": null} throws here rather than falling back to the empty
                // list.
                0 -> loanOffers = listOfLoanOfferResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loanOffers", "fetchLoanOffers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Calling the no-argument constructor lets its emptyList() default apply, so {} yields no
        // offers.
        return if (loanOffers == null) LoanOffersListResponse() else LoanOffersListResponse(loanOffers = loanOffers)
    }

    override fun toJson(writer: JsonWriter, value_: LoanOffersListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchLoanOffers")
        // The list is written whether or not it has elements.
        listOfLoanOfferResponseAdapter.toJson(writer, value_.loanOffers)
        writer.endObject()
    }
}
