/*
 * Converts DigitizedTokenListResponse to and from JSON for Moshi. One delegate adapter, built from
 * a parameterized List type, parses and writes the only field. Each element therefore goes through
 * whatever adapter Moshi supplies for DigitizedTokenResponse. fromJson ignores unknown keys, and
 * toJson always writes the digitizedTokens key.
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
 * data class DigitizedTokenListResponse (
 *   val digitizedTokens: List<DigitizedTokenResponse> = emptyList()
 * ): kotlin.Any { /* compiled code */ }
 * ```
 */
public class DigitizedTokenListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DigitizedTokenListResponse>() {
  /**
   * Index 0 from selectName is digitizedTokens, and any other key gives -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("digitizedTokens")

  private val listOfDigitizedTokenResponseAdapter: JsonAdapter<List<DigitizedTokenResponse>> =
      moshi.adapter<List<DigitizedTokenResponse>>(Types.newParameterizedType(List::class.java,
      DigitizedTokenResponse::class.java), emptySet(), "digitizedTokens")

  public override fun fromJson(reader: JsonReader): DigitizedTokenListResponse {
    var digitizedTokens: List<DigitizedTokenResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is an error, unlike a key that is missing.
        0 -> digitizedTokens = listOfDigitizedTokenResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("digitizedTokens", "digitizedTokens", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the list falls back to empty, which matches the class default;
    // for example, {} gives an empty list.
    return DigitizedTokenListResponse(
        digitizedTokens = digitizedTokens ?: emptyList()
    )
  }

  public override fun toJson(writer: JsonWriter, value: DigitizedTokenListResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("digitizedTokens")
    listOfDigitizedTokenResponseAdapter.toJson(writer, value.digitizedTokens)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DigitizedTokenListResponse").append(')') }
}
