/*
 * Reads and writes PaymentRequestResponse as a JSON object with five required keys. fromJson keeps
 * each field in a nullable local while it reads, skips unknown keys, and throws as soon as any
 * known key holds JSON null. After the object closes, it throws for the first missing key, in
 * declaration order. No field has a default, so no mask or reflective constructor is needed.
 * toJson writes the five keys in declaration order.
 */
package com.belleto.mobile.data.transfer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PaymentRequestResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestResponse>() {
  /**
   * The order here gives the branch numbers below: 0 to 4 for creditorName, creditorAccount,
   * amount, currency and description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creditorName",
      "creditorAccount", "amount", "currency", "description")

  /**
   * One string adapter serves all four string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "creditorName")

  /**
   * amount is read as a BigDecimal through Moshi's adapter for that type.
   */
  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "amount")

  override fun fromJson(reader: JsonReader): PaymentRequestResponse {
    // The locals stay null until their key is read, which lets the final step tell a missing key
    // from a present one.
    var creditorName: String? = null
    var creditorAccount: String? = null
    var amount: BigDecimal? = null
    var currency: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here through unexpectedNull, while an absent key fails later
        // through missingProperty; a repeated key keeps its last value.
        0 -> {
          // creditorName was declared non-null, so fail
          creditorName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("creditorName", "creditorName", reader)
        }
        1 -> {
          // creditorAccount was declared non-null, so fail
          creditorAccount = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("creditorAccount", "creditorAccount", reader)
        }
        2 -> {
          // amount was declared non-null, so fail
          amount = bigDecimalAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        3 -> {
          // currency was declared non-null, so fail
          currency = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("currency", "currency", reader)
        }
        4 -> {
          // description was declared non-null, so fail
          description = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys and their values, nested ones included, are discarded so that the
          // reader stays aligned.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so JSON missing both amount and currency reports
    // only amount.
    return PaymentRequestResponse(
        creditorName = creditorName ?: throw Util.missingProperty("creditorName", "creditorName",
            reader),
        creditorAccount = creditorAccount ?: throw Util.missingProperty("creditorAccount",
            "creditorAccount", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestResponse?) {
    // A null value is refused outright; a null-tolerant version comes from wrapping the adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creditorName")
    stringAdapter.toJson(writer, value.creditorName)
    writer.name("creditorAccount")
    stringAdapter.toJson(writer, value.creditorAccount)
    writer.name("amount")
    bigDecimalAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentRequestResponse").append(')')
    }
}
