package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.transfer.PaymentDataResponse

@Suppress("PropertyName", "RedundantVisibilityModifier")
public class MelteVelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MelteVelResponse>() {
  /**
   * The indices must match the when branches: 0 melteVelId, 1 melteVelName, 2
   * payment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("melteVelId",
      "melteVelName", "payment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "melteVelId")

  private val paymentDataResponseAdapter: JsonAdapter<PaymentDataResponse> =
      moshi.adapter(PaymentDataResponse::class.java, emptySet(), "paymentData")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MelteVelResponse").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): MelteVelResponse {
    // No mask is kept because none of the three properties has a default, so an absent key is an
    // error.
    var melteVelId: String? = null
    var melteVelName: String? = null
    var paymentData: PaymentDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // melteVelId
            melteVelId = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("melteVelId", "melteVelId", reader)
        }
        1 -> {
            // melteVelName
            melteVelName = stringAdapter.fromJson(reader) ?:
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
          // Unknown keys are skipped, so extra fields in the payload do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty, but only after the whole object has been
    // consumed.
    var result = MelteVelResponse(
      melteVelId = melteVelId ?:
          throw Util.missingProperty("melteVelId", "melteVelId", reader),
      melteVelName = melteVelName ?:
          throw Util.missingProperty("melteVelName", "melteVelName", reader),
      paymentData = paymentData ?:
          throw Util.missingProperty("paymentData", "payment", reader)
    )
    return result
  }

  public override fun toJson(writer: JsonWriter, value: MelteVelResponse?): Unit {
    // Null is rejected; wrapping with nullSafe() writes a JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("melteVelId")
    stringAdapter.toJson(writer, value.melteVelId)
    writer.name("melteVelName")
    stringAdapter.toJson(writer, value.melteVelName)
    writer.name("payment")
    paymentDataResponseAdapter.toJson(writer, value.paymentData)
    writer.endObject()
  }
}
