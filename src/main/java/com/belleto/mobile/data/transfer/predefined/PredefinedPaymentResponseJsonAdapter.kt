/*
 * Reads and writes PredefinedPaymentResponse as a JSON object with the id under "melteVelId", the
 * name under "melteVelName" and the nested payment under "payment". All three properties are
 * required. fromJson fails on a null value as soon as it is read, and on a missing key once the
 * whole object has been consumed, so no mask or default constructor is needed. toJson writes back
 * the same three keys, so its output can be read again by fromJson.
 */
package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.transfer.PaymentDataResponse

@Suppress("PropertyName", "RedundantVisibilityModifier")
public class PredefinedPaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PredefinedPaymentResponse>() {
  /**
   * Indices follow this order: 0 for the id, 1 for the name, 2 for the payment. Unknown keys
   * return -1 and are skipped along with their values, and a repeated key overwrites the earlier
   * value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("melteVelId",
      "melteVelName", "payment")

  /**
   * One String adapter serves both the id and the name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "melteVelId")

  private val paymentDataResponseAdapter: JsonAdapter<PaymentDataResponse> =
      moshi.adapter(PaymentDataResponse::class.java, emptySet(), "paymentData")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MelteVelResponse").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): PredefinedPaymentResponse {
    var predefinedPaymentId: String? = null
    var predefinedPaymentName: String? = null
    var paymentData: PaymentDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // predefinedPaymentId
            predefinedPaymentId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("melteVelId", "melteVelId", reader)
        }
        1 -> {
            // predefinedPaymentName
            predefinedPaymentName = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("melteVelName", "melteVelName",
                reader)
        }
        2 -> {
            // paymentData
            paymentData = paymentDataResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("paymentData", "payment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run only after endObject. An object lacking "payment" therefore fails
    // with missingProperty, naming paymentData and its JSON key, once the reader is already past
    // the object.
    var result = PredefinedPaymentResponse(
      predefinedPaymentId = predefinedPaymentId ?:
          throw Util.missingProperty("melteVelId", "melteVelId", reader),
      predefinedPaymentName = predefinedPaymentName ?:
          throw Util.missingProperty("melteVelName", "melteVelName", reader),
      paymentData = paymentData ?:
          throw Util.missingProperty("paymentData", "payment", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: PredefinedPaymentResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("melteVelId")
    stringAdapter.toJson(writer, value.predefinedPaymentId)
    writer.name("melteVelName")
    stringAdapter.toJson(writer, value.predefinedPaymentName)
    writer.name("payment")
    paymentDataResponseAdapter.toJson(writer, value.paymentData)
    writer.endObject()
  }
}
