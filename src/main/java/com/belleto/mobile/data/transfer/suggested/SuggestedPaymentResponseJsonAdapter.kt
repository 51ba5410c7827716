/*
 * Converts SuggestedPaymentResponse to and from a JSON object keyed "bradaZoCreditorBank",
 * "bradaZoRank", "bradaZoType" and "payment". Each value is handed to a per-type adapter fetched
 * from Moshi when this adapter is built. fromJson reads keys in any order into nullable locals and
 * constructs the object only after the whole JSON object is consumed, throwing if any key is
 * absent or null. toJson writes the same four keys in a fixed order, so fromJson can read its
 * output back.
 */
package com.belleto.mobile.data.transfer.suggested

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType
import com.belleto.mobile.data.transfer.PaymentDataResponse

class SuggestedPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedPaymentResponse>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the 0 to 3
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bradaZoCreditorBank",
      "bradaZoRank", "bradaZoType", "payment")

  /**
   * The last argument only labels the field in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bradaZoCreditorBank")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "bradaZoRank")

  private val suggestedPaymentTypeAdapter: JsonAdapter<SuggestedPaymentType> =
      moshi.adapter(SuggestedPaymentType::class.java, emptySet(), "bradaZoType")

  private val paymentDataResponseAdapter: JsonAdapter<PaymentDataResponse> =
      moshi.adapter(PaymentDataResponse::class.java, emptySet(), "paymentData")

  /**
   * The capacity is the exact length: "GeneratedJsonAdapter(" is 21 characters,
   * "BradaZoResponse" is 24 and ")" is 1, giving 46.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("BradaZoResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedPaymentResponse {
    var suggestedPaymentCreditorBank: String? = null
    var suggestedPaymentRank: Float? = null
    var suggestedPaymentType: SuggestedPaymentType? = null
    var paymentData: PaymentDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is read again, and its later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> suggestedPaymentCreditorBank = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bradaZoCreditorBank", "bradaZoCreditorBank", reader)
        1 -> suggestedPaymentRank = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bradaZoRank", "bradaZoRank", reader)
        2 -> suggestedPaymentType = suggestedPaymentTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("bradaZoType",
                "bradaZoType", reader)
        3 -> paymentData = paymentDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentData",
            "payment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so an
          // unknown key such as an extra "id" is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object holding only "payment" fails on
    // bradaZoCreditorBank first; the error gives the property name and then its JSON key.
    return SuggestedPaymentResponse(
        suggestedPaymentCreditorBank = suggestedPaymentCreditorBank ?: throw Util.missingProperty(
            "bradaZoCreditorBank",
            "bradaZoCreditorBank",
            reader),
        suggestedPaymentRank = suggestedPaymentRank ?: throw Util.missingProperty("bradaZoRank",
            "bradaZoRank", reader),
        suggestedPaymentType = suggestedPaymentType ?: throw Util.missingProperty("bradaZoType",
            "bradaZoType",
            reader),
        paymentData = paymentData ?: throw Util.missingProperty("paymentData", "payment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedPaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bradaZoCreditorBank")
    stringAdapter.toJson(writer, value_.suggestedPaymentCreditorBank)
    writer.name("bradaZoRank")
    floatAdapter.toJson(writer, value_.suggestedPaymentRank)
    writer.name("bradaZoType")
    suggestedPaymentTypeAdapter.toJson(writer, value_.suggestedPaymentType)
    writer.name("payment")
    paymentDataResponseAdapter.toJson(writer, value_.paymentData)
    writer.endObject()
  }
}
