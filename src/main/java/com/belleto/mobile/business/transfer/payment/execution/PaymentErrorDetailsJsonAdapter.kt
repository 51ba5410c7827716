/*
 * Converts PaymentErrorDetails to and from a JSON object with the two keys localizedErrorMessage
 * and referenceField. Reading walks the object's names and hands each value to a Moshi delegate
 * adapter: a String one for the message and a PaymentInputField one for the field. Writing emits
 * the same two keys in a fixed order. Both properties are required and non-null in both
 * directions.
 */
package com.belleto.mobile.business.transfer.payment.execution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.business.transfer.payment.PaymentInputField

class PaymentErrorDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentErrorDetails>() {
  /**
   * Name order matters: selectName returns 0 for localizedErrorMessage and 1 for referenceField,
   * which is what the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("localizedErrorMessage",
      "referenceField")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "localizedErrorMessage")

  private val paymentInputFieldAdapter: JsonAdapter<PaymentInputField> =
      moshi.adapter(PaymentInputField::class.java, emptySet(), "referenceField")

  /**
   * Fields are gathered into nullable locals while scanning, so keys may come in any order. A
   * repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): PaymentErrorDetails {
    var localizedErrorMessage: String? = null
    var referenceField: PaymentInputField? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options yield -1, and their name and value are both skipped so the reader
      // stays aligned on the next key.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, not treated as absent.
          localizedErrorMessage = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("localizedErrorMessage", "localizedErrorMessage", reader)
        }
        1 -> {
          referenceField = paymentInputFieldAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("referenceField", "referenceField", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after the whole JSON object has been consumed. A key that never
    // appeared throws at this point.
    return PaymentErrorDetails(
        localizedErrorMessage = localizedErrorMessage ?: throw
                Util.missingProperty("localizedErrorMessage", "localizedErrorMessage", reader),
        referenceField = referenceField ?: throw Util.missingProperty("referenceField",
                "referenceField", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentErrorDetails?) {
    // Null input is refused outright; the message points callers to nullSafe() to get a
    // null-tolerant wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localizedErrorMessage")
    stringAdapter.toJson(writer, value.localizedErrorMessage)
    writer.name("referenceField")
    paymentInputFieldAdapter.toJson(writer, value.referenceField)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentErrorDetails").append(')')
    }
}
