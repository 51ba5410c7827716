/*
 * Reads and writes DigitizedTokenDeviceResponse objects for Moshi. The constructor takes one
 * delegate adapter per field from the given Moshi. fromJson walks the object, matches each key
 * against a fixed options table and hands its value to that field's delegate. Unknown keys are
 * skipped, and name may be absent or null, but type must be present and non-null. toJson writes
 * name before type.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType

/**
 * ```
 * data class DigitizedTokenDeviceResponse (
 *   val name: String?,
 *   val type: DigitizedTokenDeviceType
 * ): kotlin.Any { /* compiled code */ }
 * ```
 */
public class DigitizedTokenDeviceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitizedTokenDeviceResponse>() {
  /**
   * selectName returns a key's position in this list, so 0 means name and 1 means type; reordering
   * it would break the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val digitizedTokenDeviceTypeAdapter: JsonAdapter<DigitizedTokenDeviceType> =
      moshi.adapter<DigitizedTokenDeviceType>(DigitizedTokenDeviceType::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): DigitizedTokenDeviceResponse {
    var name: String? = null
    var type: DigitizedTokenDeviceType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        // A JSON null for type throws at once instead of being stored.
        1 -> type = digitizedTokenDeviceTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If type is still null here, the key never appeared, so construction fails with a
    // missing-property error.
    return DigitizedTokenDeviceResponse(
        name = name,
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: DigitizedTokenDeviceResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("type")
    digitizedTokenDeviceTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DigitizedTokenDeviceResponse").append(')') }
}
