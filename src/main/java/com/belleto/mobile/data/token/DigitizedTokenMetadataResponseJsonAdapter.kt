/*
 * Converts a DigitizedTokenMetadataResponse to and from a JSON object with Moshi, and all four
 * fields must be present and non-null. fromJson stores each recognised key in a nullable local and
 * skips any other key. It builds the response only after the object closes, so an explicit null
 * fails as soon as it is read, but an absent key fails only at construction. toJson writes the
 * same four keys in a fixed order through the same per-type adapters, which are resolved once from
 * the Moshi instance passed to the constructor.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.cards.token.WalletId

public class DigitizedTokenMetadataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DigitizedTokenMetadataResponse>() {
  /**
   * The order here sets the index that selectName returns: cardId 0, tokenUniqueReference 1,
   * walletId 2 and status 3, with -1 for any other name. Reordering this list means reordering the
   * when branches as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "tokenUniqueReference",
      "walletId", "status")

  /**
   * One adapter serves both string fields, cardId and tokenUniqueReference.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "cardId")

  private val walletIdAdapter: JsonAdapter<WalletId> = moshi.adapter<WalletId>(WalletId::class.java,
      emptySet(), "walletId")

  private val digitizedTokenMetadataStatusAdapter:
      JsonAdapter<DigitizedTokenMetadataStatus> =
      moshi.adapter<DigitizedTokenMetadataStatus>(DigitizedTokenMetadataStatus::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): DigitizedTokenMetadataResponse {
    var cardId: String? = null
    var tokenUniqueReference: String? = null
    var walletId: WalletId? = null
    var status: DigitizedTokenMetadataStatus? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, in {"cardId":"a","extra":1,…} the key "extra" yields -1, and both its name
      // and its value are skipped so reading resumes at the next key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cardId = stringAdapter.fromJson(reader)
          // A key that is present with a null value is rejected here, unlike an absent key. If a
          // key repeats, its later value overwrites the earlier one.
          if (cardId == null) {
            throw Util.unexpectedNull("cardId", "cardId", reader)
          }
        }
        1 -> {
          tokenUniqueReference = stringAdapter.fromJson(reader)
          if (tokenUniqueReference == null) {
            throw Util.unexpectedNull("tokenUniqueReference", "tokenUniqueReference", reader)
          }
        }
        2 -> {
          walletId = walletIdAdapter.fromJson(reader)
          if (walletId == null) {
            throw Util.unexpectedNull("walletId", "walletId", reader)
          }
        }
        3 -> {
          status = digitizedTokenMetadataStatusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
      }
    }
    reader.endObject()
    // Each elvis throws a missing-property error when its key never appeared. The first absent
    // field in argument order is the one reported.
    return DigitizedTokenMetadataResponse(
        cardId = cardId ?: throw Util.missingProperty("cardId", "cardId", reader),
        tokenUniqueReference = tokenUniqueReference ?:
            throw Util.missingProperty("tokenUniqueReference", "tokenUniqueReference", reader),
        walletId = walletId ?: throw Util.missingProperty("walletId", "walletId", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DigitizedTokenMetadataResponse?): Unit {
    // This adapter writes only non-null objects, so callers must wrap it with nullSafe to allow
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    stringAdapter.toJson(writer, value.cardId)
    writer.name("tokenUniqueReference")
    stringAdapter.toJson(writer, value.tokenUniqueReference)
    writer.name("walletId")
    walletIdAdapter.toJson(writer, value.walletId)
    writer.name("status")
    digitizedTokenMetadataStatusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The capacity 52 equals the length of the built text: 21 characters for the prefix, 30 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DigitizedTokenMetadataResponse").append(')') }
}
