/*
 * Reads and writes CreatePaymentRequestResponse as a JSON object with the keys paymentRequestId
 * and errors, handing each value to an adapter taken from the Moshi instance at construction.
 * fromJson walks the object once and keeps a bit mask of which keys appeared. It then builds the
 * result through the plain constructor, or, when a key was absent, through the Kotlin
 * default-arguments constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes both keys in a fixed order.
 */
package com.belleto.mobile.data.transfer.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.network.GeneralResponseError
import java.lang.reflect.Constructor

class CreatePaymentRequestResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreatePaymentRequestResponse>() {
  /**
   * The index order here sets the branch numbers in fromJson: 0 is paymentRequestId and 1 is
   * errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentRequestId", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentRequestId")

  private val nullableListOfGeneralResponseErrorAdapter:
      JsonAdapter<List<GeneralResponseError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GeneralResponseError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<CreatePaymentRequestResponse>? = null

  override fun fromJson(reader: JsonReader): CreatePaymentRequestResponse {
    reader.beginObject()
    var paymentRequestId: String? = null
    var errors: List<GeneralResponseError>? = null
    // Starts with every bit set, and reading a key clears its bit, so a bit still set marks a
    // parameter that takes its default; for example, JSON with only paymentRequestId leaves
    // 0xfffffffe, with bit 1 still set for errors.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // paymentRequestId unconditionally nullable
          paymentRequestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // errors unconditionally nullable
          errors = nullableListOfGeneralResponseErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when both bits are cleared, meaning both keys appeared, even with explicit null
    // values; a repeated key keeps its last value.
    if (mask0 == 0xfffffffc.toInt()) {
      return CreatePaymentRequestResponse(
          paymentRequestId = paymentRequestId,
          errors = errors
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: CreatePaymentRequestResponse::class.java.getDeclaredConstructor(
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Arguments follow the reflected signature: the two values, the mask that picks defaults,
      // and null for the marker parameter.
      return localConstructor.newInstance(
          paymentRequestId,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CreatePaymentRequestResponse?) {
    // A null value is rejected here; only the fields inside the object may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentRequestId")
    nullableStringAdapter.toJson(writer, value.paymentRequestId)
    writer.name("errors")
    nullableListOfGeneralResponseErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreatePaymentRequestResponse").append(')')
    }
}
