/*
 * Reads and writes GenerateCardDigitizationCredentialsResult JSON with cardId, secret and a nested
 * error object. fromJson matches keys by index and reads both strings through a shared nullable
 * String adapter. It reads the error through Moshi's GeneralResponseError adapter and clears one
 * mask bit for each key seen. When all three keys appeared it calls the constructor directly;
 * otherwise it uses a cached reflective defaults constructor, so missing fields take their
 * declared defaults.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

class GenerateCardDigitizationCredentialsResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GenerateCardDigitizationCredentialsResult>() {
  /**
   * Indices 0, 1 and 2 map to bits 0, 1 and 2 of mask0 in fromJson, so the order here must match
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cardId", "secret", "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cardId")

  /**
   * The nested error object is parsed by whatever GeneralResponseError adapter this Moshi instance
   * supplies.
   */
  private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> =
      moshi.adapter(GeneralResponseError::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<GenerateCardDigitizationCredentialsResult>? = null

  override fun fromJson(reader: JsonReader): GenerateCardDigitizationCredentialsResult {
    var cardId: String? = null
    var secret: String? = null
    var error: GeneralResponseError? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secret = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          error = nullableGeneralResponseErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 gives 0xfffffff8. Example: a response holding only error leaves mask0
    // at 0xfffffffb, with bits 0 and 1 still set, so cardId and secret take their defaults through
    // the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      GenerateCardDigitizationCredentialsResult(
          cardId = cardId,
          secret = secret,
          error = error
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GenerateCardDigitizationCredentialsResult> =
          this.constructorRef ?:
          GenerateCardDigitizationCredentialsResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, GeneralResponseError::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          cardId,
          secret,
          error,
          mask0, null)
    }
  }

  /**
   * All three names are written in declaration order, and a null string or error follows the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GenerateCardDigitizationCredentialsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cardId")
    nullableStringAdapter.toJson(writer, value_.cardId)
    writer.name("secret")
    nullableStringAdapter.toJson(writer, value_.secret)
    writer.name("error")
    nullableGeneralResponseErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("GenerateCardDigitizationCredentialsResult").append(')')
  }
}
