/*
 * Converts a JSON object with optional "message" and "error" keys to and from
 * PushNotificationsActivationResponse. fromJson tracks which keys appeared in a bit mask, then
 * uses either the plain constructor or a cached reflective constructor that fills defaults for
 * absent keys; toJson writes both keys in a fixed order.
 */
package com.belleto.mobile.data.ordering

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

class PushNotificationsActivationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PushNotificationsActivationResponse>() {
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  private val nullableGeneralResponseErrorAdapter: JsonAdapter<GeneralResponseError?> = moshi.adapter(GeneralResponseError::class.java, emptySet(), "error")

  /**
   * Option indexes match the when branches below: 0 is "message" and 1 is "error"; any other name
   * yields -1 and is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "error")

  @Volatile
  private var constructorRef: Constructor<PushNotificationsActivationResponse>? = null

  public override fun fromJson(reader: JsonReader): PushNotificationsActivationResponse {
    var message: String? = null
    var error: GeneralResponseError? = null
    // All bits start set, meaning "use the default"; reading "message" clears bit 0 and reading
    // "error" clears bit 1, even when the JSON value is null. A repeated key changes nothing
    // further in the mask, and its last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          error = nullableGeneralResponseErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }

    reader.endObject()
    // -4 means both low bits are cleared. With only "message" present the mask is -2, so the
    // reflective path gives "error" its default.
    if (mask0 == -4) {
      return PushNotificationsActivationResponse(
          message = message,
          error = error
      )
    }
    // Not every property was read; the synthetic constructor fills in the defaults.
    val resultMessage = this.constructorRef
      ?: PushNotificationsActivationResponse::class.java.getDeclaredConstructor(String::class.java, GeneralResponseError::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }

    return resultMessage.newInstance(message, error, mask0, null)
  }

  override fun toString(): String {
    return buildString(57) {
      append("GeneratedJsonAdapter(").append("PushNotificationsActivationResponse").append(')')
    }
  }

  override fun toJson(writer: JsonWriter, value: PushNotificationsActivationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("error")
    nullableGeneralResponseErrorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
