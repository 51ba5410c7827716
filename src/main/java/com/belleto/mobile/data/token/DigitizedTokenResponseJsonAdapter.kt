/*
 * Reads and writes DigitizedTokenResponse as a JSON object with Moshi. Only status and walletId
 * are required: a JSON null for either fails at once, and an absent key fails when the response is
 * built. The three strings and device accept both null and absence. Unknown keys are skipped, and
 * toJson emits the six keys in the same order as the options list.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.WalletId

public class DigitizedTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitizedTokenResponse>() {
  /**
   * These indices run from 0 to 5 in this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenUniqueReference",
      "tokenRequestorConsumerFacingEntityName", "tokenRequestorName", "status", "walletId",
      "device")

  /**
   * A single nullable adapter serves all three optional strings, so a JSON null is kept as null
   * instead of being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "tokenUniqueReference")

  private val digitizedTokenStatusAdapter:
      JsonAdapter<DigitizedTokenStatus> =
      moshi.adapter<DigitizedTokenStatus>(DigitizedTokenStatus::class.java,
      emptySet(), "status")

  private val walletIdAdapter: JsonAdapter<WalletId> = moshi.adapter<WalletId>(WalletId::class.java,
      emptySet(), "walletId")

  /**
   * Because this adapter is nullable, a JSON null or an absent device both leave device as null.
   */
  private val nullableDigitizedTokenDeviceResponseAdapter:
      JsonAdapter<DigitizedTokenDeviceResponse?> =
      moshi.adapter<DigitizedTokenDeviceResponse?>(DigitizedTokenDeviceResponse::class.java,
      emptySet(), "device")

  public override fun fromJson(reader: JsonReader): DigitizedTokenResponse {
    var tokenUniqueReference: String? = null
    var tokenRequestorConsumerFacingEntityName: String? = null
    var tokenRequestorName: String? = null
    var status: DigitizedTokenStatus? = null
    var walletId: WalletId? = null
    var device: DigitizedTokenDeviceResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit null clears a value read
        // before it.
        0 -> tokenUniqueReference = nullableStringAdapter.fromJson(reader)
        1 -> tokenRequestorConsumerFacingEntityName = nullableStringAdapter.fromJson(reader)
        2 -> tokenRequestorName = nullableStringAdapter.fromJson(reader)
        3 -> {
          status = digitizedTokenStatusAdapter.fromJson(reader)
          // A null status is refused here even though the local variable is nullable. The variable
          // stays null only to detect a missing key.
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        4 -> {
          // walletId follows the same rule as status: a present null fails immediately.
          walletId = walletIdAdapter.fromJson(reader)
          if (walletId == null) {
            throw Util.unexpectedNull("walletId", "walletId", reader)
          }
        }
        5 -> device = nullableDigitizedTokenDeviceResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Optional fields pass through as read, so an absent key and a JSON null both end as null.
    // Only status and walletId can throw here, when their keys never appeared.
    return DigitizedTokenResponse(
        tokenUniqueReference = tokenUniqueReference,
        tokenRequestorConsumerFacingEntityName = tokenRequestorConsumerFacingEntityName,
        tokenRequestorName = tokenRequestorName,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        walletId = walletId ?: throw Util.missingProperty("walletId", "walletId", reader),
        device = device
    )
  }

  public override fun toJson(writer: JsonWriter, value: DigitizedTokenResponse?) {
    // Writing a null response is refused, so callers must wrap this adapter with nullSafe to allow
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenUniqueReference")
    nullableStringAdapter.toJson(writer, value.tokenUniqueReference)
    writer.name("tokenRequestorConsumerFacingEntityName")
    nullableStringAdapter.toJson(writer, value.tokenRequestorConsumerFacingEntityName)
    writer.name("tokenRequestorName")
    nullableStringAdapter.toJson(writer, value.tokenRequestorName)
    writer.name("status")
    digitizedTokenStatusAdapter.toJson(writer, value.status)
    writer.name("walletId")
    walletIdAdapter.toJson(writer, value.walletId)
    writer.name("device")
    nullableDigitizedTokenDeviceResponseAdapter.toJson(writer, value.device)
    writer.endObject()
  }

  /**
   * The capacity 44 equals 21 characters for the prefix, plus 22 for the type name, plus 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DigitizedTokenResponse").append(')') }
}
