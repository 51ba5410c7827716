/*
 * Converts card user-rights JSON objects to and from CardUserRightsResponse, which has seven
 * optional boolean flags. fromJson matches each key against a fixed name table and reads its value
 * through one shared nullable Boolean adapter. It then builds the object from whatever values it
 * found. toJson writes all seven names in the same order.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardUserRightsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardUserRightsResponse>() {
  /**
   * Option indices 0 to 6 must stay in the same order as the branches in fromJson; reordering a
   * name would store its value in the wrong flag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activate", "changeLimits",
      "toggleBlock", "toggleContactless", "toggleInternetShopping", "toggleWallet", "checkPin")

  /**
   * One adapter serves every flag because all seven share the Boolean? type; the field name passed
   * here only labels errors.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "activate")

  override fun fromJson(reader: JsonReader): CardUserRightsResponse {
    // Each flag starts as null, so a key missing from the JSON and a key sent as JSON null both
    // end up null in the result.
    var activate: Boolean? = null
    var changeLimits: Boolean? = null
    var toggleBlock: Boolean? = null
    var toggleContactless: Boolean? = null
    var toggleInternetShopping: Boolean? = null
    var toggleWallet: Boolean? = null
    var checkPin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activate = nullableBooleanAdapter.fromJson(reader)
        1 -> changeLimits = nullableBooleanAdapter.fromJson(reader)
        2 -> toggleBlock = nullableBooleanAdapter.fromJson(reader)
        3 -> toggleContactless = nullableBooleanAdapter.fromJson(reader)
        4 -> toggleInternetShopping = nullableBooleanAdapter.fromJson(reader)
        5 -> toggleWallet = nullableBooleanAdapter.fromJson(reader)
        6 -> checkPin = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, so unknown
          // fields are ignored instead of failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CardUserRightsResponse(
        activate = activate,
        changeLimits = changeLimits,
        toggleBlock = toggleBlock,
        toggleContactless = toggleContactless,
        toggleInternetShopping = toggleInternetShopping,
        toggleWallet = toggleWallet,
        checkPin = checkPin
    )
  }

  /**
   * Each name is written before its possibly null value, so whether null flags appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CardUserRightsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activate")
    nullableBooleanAdapter.toJson(writer, value_.activate)
    writer.name("changeLimits")
    nullableBooleanAdapter.toJson(writer, value_.changeLimits)
    writer.name("toggleBlock")
    nullableBooleanAdapter.toJson(writer, value_.toggleBlock)
    writer.name("toggleContactless")
    nullableBooleanAdapter.toJson(writer, value_.toggleContactless)
    writer.name("toggleInternetShopping")
    nullableBooleanAdapter.toJson(writer, value_.toggleInternetShopping)
    writer.name("toggleWallet")
    nullableBooleanAdapter.toJson(writer, value_.toggleWallet)
    writer.name("checkPin")
    nullableBooleanAdapter.toJson(writer, value_.checkPin)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("CardUserRightsResponse").append(')')
  }
}
