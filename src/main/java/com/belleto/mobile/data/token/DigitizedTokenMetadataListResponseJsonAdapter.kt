/*
 * Reads and writes DigitizedTokenMetadataListResponse for Moshi. The constructor asks Moshi for an
 * adapter over List<DigitizedTokenMetadataResponse>. Both fromJson and toJson pass the
 * cachedDigitizedTokens value through it, so the rules for each element are set by the element
 * adapter. Parsing accepts unknown keys and a missing list, but not a null one.
 */
package com.belleto.mobile.data.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class DigitizedTokenMetadataListResponse (
 *   val cachedDigitizedTokens: List<DigitizedTokenMetadataResponse> = emptyList()
 * ): kotlin.Any { /* compiled code */ }
 * ```
 */
public class DigitizedTokenMetadataListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitizedTokenMetadataListResponse>() {
  /**
   * selectName maps cachedDigitizedTokens to 0, and every other key returns -1 and has its whole
   * value skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cachedDigitizedTokens")

  private val listOfDigitizedTokenMetadataResponseAdapter:
      JsonAdapter<List<DigitizedTokenMetadataResponse>> =
      moshi.adapter<List<DigitizedTokenMetadataResponse>>(Types.newParameterizedType(List::class.java,
      DigitizedTokenMetadataResponse::class.java), emptySet(), "cachedDigitizedTokens")

  public override fun fromJson(reader: JsonReader): DigitizedTokenMetadataListResponse {
    var cachedDigitizedTokens: List<DigitizedTokenMetadataResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that is present but null throws, so it never reaches the non-null property.
        0 -> cachedDigitizedTokens = listOfDigitizedTokenMetadataResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cachedDigitizedTokens", "cachedDigitizedTokens", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves the local null, so the empty-list default applies; for example,
    // {"other":1} yields no entries.
    return DigitizedTokenMetadataListResponse(
        cachedDigitizedTokens = cachedDigitizedTokens ?: emptyList()
    )
  }

  public override fun toJson(writer: JsonWriter, value: DigitizedTokenMetadataListResponse?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cachedDigitizedTokens")
    listOfDigitizedTokenMetadataResponseAdapter.toJson(writer, value.cachedDigitizedTokens)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("DigitizedTokenMetadataListResponse").append(')') }
}
