/*
 * Converts SignedPaymentExecutionResponse to and from a JSON object with the keys "__typename",
 * "paymentId" and "errors", passing each value to a Moshi adapter for its type. fromJson records
 * which keys appeared in a bit mask. It then calls either the plain constructor or the Kotlin
 * default-argument constructor, which it looks up by reflection once and caches. toJson always
 * writes the three keys in that order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PropertyName", "RedundantVisibilityModifier")
public class SignedPaymentExecutionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SignedPaymentExecutionResponse>() {
  /**
   * The key order fixes the indices selectName returns: 0 for typename, 1 for paymentId, 2 for
   * errors, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "paymentId",
      "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "typename")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentId")

  private val nullableListOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<SignedPaymentExecutionResponse>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SignedPaymentExecutionResponse").append(')') }

  @OptIn(ExperimentalStdlibApi::class)
  public override fun fromJson(reader: JsonReader): SignedPaymentExecutionResponse {
    var typename: String? = null
    var paymentId: String? = null
    var errors: List<PaymentError>? = null
    // All bits start set, and each key found clears its own bit: bit 0 for typename, bit 1 for
    // paymentId, bit 2 for errors. An explicit JSON null therefore counts as present, while an
    // absent key does not.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // typename
            typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typename",
                "__typename", reader)
            mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
            // paymentId
            paymentId = nullableStringAdapter.fromJson(reader)
            mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
            // errors
            errors = nullableListOfPaymentErrorAdapter.fromJson(reader)
            mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all three bits were cleared, so every key was present. Example: a body with only
    // "__typename" and "paymentId" gives -1 & ~1 & ~2 = -4. That takes the reflective path with
    // bit 2 still set, so Kotlin supplies the default for errors.
    return if (mask == 0xfffffff8.toInt()) {
      SignedPaymentExecutionResponse(
        typename = typename!!,
        paymentId = paymentId,
        errors = errors
      )
    } else {
      // Each bit still set tells this constructor to use that parameter's default and ignore the
      // null passed in its slot. The trailing null fills the marker parameter.
      val localConstructor = constructorRef ?:
          SignedPaymentExecutionResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          typename,
          paymentId,
          errors,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: SignedPaymentExecutionResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value.typename)
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value.paymentId)
    writer.name("errors")
    nullableListOfPaymentErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
