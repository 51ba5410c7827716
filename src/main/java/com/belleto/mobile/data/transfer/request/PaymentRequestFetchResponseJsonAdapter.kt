/*
 * Reads and writes PaymentRequestFetchResponse as a JSON object with the keys paymentRequest and
 * errors. The nested paymentRequest object is read and written by the PaymentRequestResponse
 * adapter that Moshi returns, so that adapter's rules on required fields apply inside it. fromJson
 * records in a bit mask which keys appeared. When a key was absent, it builds the result through
 * the Kotlin default-arguments constructor, which it finds by reflection and keeps in
 * constructorRef.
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

class PaymentRequestFetchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentRequestFetchResponse>() {
  /**
   * Positions match the when branches in fromJson: 0 for paymentRequest and 1 for errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("paymentRequest", "errors")

  private val nullablePaymentRequestResponseAdapter: JsonAdapter<PaymentRequestResponse?> =
      moshi.adapter(PaymentRequestResponse::class.java, emptySet(), "paymentRequest")

  private val nullableListOfGeneralResponseErrorAdapter:
      JsonAdapter<List<GeneralResponseError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GeneralResponseError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<PaymentRequestFetchResponse>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestFetchResponse {
    reader.beginObject()
    var paymentRequest: PaymentRequestResponse? = null
    var errors: List<GeneralResponseError>? = null
    // Every bit starts set; each key that is read clears its own bit. Example: {"errors":[]}
    // clears only bit 1 and leaves 0xfffffffd, so paymentRequest takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null still clears the bit, so the field counts as present with the
        // value null.
        0 -> {
          // paymentRequest unconditionally nullable
          paymentRequest = nullablePaymentRequestResponseAdapter.fromJson(reader)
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
    // Both bits clear means both keys were seen, so the ordinary constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      return PaymentRequestFetchResponse(
          paymentRequest = paymentRequest,
          errors = errors
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: PaymentRequestFetchResponse::class.java.getDeclaredConstructor(
              PaymentRequestResponse::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { constructorRef = it }
      // Passes the two values, the mask whose set bits select defaults, and null for the marker
      // parameter required by that constructor's signature.
      return localConstructor.newInstance(
          paymentRequest,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRequestFetchResponse?) {
    // Null is refused; a null-tolerant adapter comes from wrapping this one with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentRequest")
    nullablePaymentRequestResponseAdapter.toJson(writer, value.paymentRequest)
    writer.name("errors")
    nullableListOfGeneralResponseErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentRequestFetchResponse").append(')')
    }
}
