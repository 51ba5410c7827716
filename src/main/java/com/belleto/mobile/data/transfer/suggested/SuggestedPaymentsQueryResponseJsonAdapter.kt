/*
 * Converts SuggestedPaymentsQueryResponse to and from a JSON object with the single key
 * "fetchSuggestedPayments", whose value goes through Moshi's adapter for
 * List<SuggestedPaymentResponse>. fromJson records in mask0 whether the key was seen. If it was,
 * fromJson calls the primary constructor; otherwise it calls the synthetic defaults constructor,
 * which is found by reflection on first need and cached in constructorRef.
 */
package com.belleto.mobile.data.transfer.suggested

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SuggestedPaymentsQueryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedPaymentsQueryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fetchSuggestedPayments")

  private val listOfSuggestedPaymentResponseAdapter: JsonAdapter<List<SuggestedPaymentResponse>> =
      moshi.adapter<List<SuggestedPaymentResponse>>(Types.newParameterizedType(List::class.java,
          SuggestedPaymentResponse::class.java), emptySet(), "suggestedPayments")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; racing threads at worst
   * each look up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SuggestedPaymentsQueryResponse>? = null

  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("SuggestedPaymentsQueryResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): SuggestedPaymentsQueryResponse {
    var suggestedPayments: List<SuggestedPaymentResponse>? = null
    // Bit 0 is cleared once "fetchSuggestedPayments" has been read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          suggestedPayments = listOfSuggestedPaymentResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "suggestedPayments", "fetchSuggestedPayments", reader)
          // Starting from -1, where all bits are set, clearing bit 0 gives -2.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A value of -2 means the key was read with a non-null value, so the cast holds and no default
    // is used. An explicit JSON null for the key has already thrown above instead of falling back
    // to the empty list.
    if (mask0 == -2) {
      return SuggestedPaymentsQueryResponse(suggestedPayments = suggestedPayments as List<SuggestedPaymentResponse>)
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<SuggestedPaymentsQueryResponse> = this.constructorRef
        ?: SuggestedPaymentsQueryResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // For input such as {}, mask0 is still -1, so bit 0 tells the constructor to replace the
    // passed null list with emptyList(); the trailing null fills the marker parameter.
    return localConstructor.newInstance(suggestedPayments, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: SuggestedPaymentsQueryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fetchSuggestedPayments")
    listOfSuggestedPaymentResponseAdapter.toJson(writer, value_.suggestedPayments)
    writer.endObject()
  }
}
