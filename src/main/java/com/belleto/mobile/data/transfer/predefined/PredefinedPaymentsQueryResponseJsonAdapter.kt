/*
 * Converts PredefinedPaymentsQueryResponse to and from a JSON object holding one list under
 * "fetchPredefinedPayments"; each element is handled by the PredefinedPaymentResponse adapter that
 * Moshi supplies. fromJson tracks whether the key appeared. When it did not, fromJson builds the
 * object through the Kotlin default-argument constructor, so the list falls back to its empty
 * default.
 */
package com.belleto.mobile.data.transfer.predefined

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PropertyName", "RedundantVisibilityModifier")
public class PredefinedPaymentsQueryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PredefinedPaymentsQueryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fetchPredefinedPayments")

  private val listOfPredefinedPaymentResponseAdapter: JsonAdapter<List<PredefinedPaymentResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PredefinedPaymentResponse::class.java),
      emptySet(), "predefinedPayments")

  @Volatile
  private var constructorRef: Constructor<PredefinedPaymentsQueryResponse>? = null

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("PredefinedPaymentsQueryResponse").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): PredefinedPaymentsQueryResponse {
    var predefinedPayments: List<PredefinedPaymentResponse>? = null
    // Bit 0 is cleared when the key is read. An explicit null throws instead, so a null never
    // falls back to the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // predefinedPayments
            predefinedPayments = listOfPredefinedPaymentResponseAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("predefinedPayments", "fetchPredefinedPayments", reader)
            mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was present and the list is not null. Example: {} leaves the mask at -1,
    // takes the reflective path and yields an empty list.
    if (mask == -2) {
      return PredefinedPaymentsQueryResponse(
        predefinedPayments = predefinedPayments!!
      )
    } else {
      // Looked up once and cached in the volatile field. The arguments are the list (null here),
      // the mask whose set bit selects the default, and null for the marker parameter.
      val localConstructor = constructorRef ?:
          PredefinedPaymentsQueryResponse::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
          it }
      return localConstructor.newInstance(
          predefinedPayments,
          mask,
          null)
    }
  }

  public override
      fun toJson(writer: JsonWriter, value: PredefinedPaymentsQueryResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fetchPredefinedPayments")
    listOfPredefinedPaymentResponseAdapter.toJson(writer, value.predefinedPayments)
    writer.endObject()
  }
}
