/*
 * Moshi adapter for PaymentFeeData. It reads the three known JSON names through per-type delegate
 * adapters and skips any others. It records which names appeared in a bit mask so the constructor
 * defaults fill in the rest. toJson writes all three properties in a fixed order.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

internal class PaymentFeeDataJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentFeeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "errors")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet<Annotation>(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "currency")

  private val listOfPaymentErrorAdapter: JsonAdapter<List<PaymentError>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentError::class.java),
          emptySet<Annotation>(), "errors")

  @Volatile
  private var constructorRef: Constructor<PaymentFeeData>? = null

  /**
   * The capacity 36 is the exact length of "GeneratedJsonAdapter(PaymentFeeData)": 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentFeeData").append(')') }

  override fun fromJson(reader: JsonReader): PaymentFeeData {
    var amount: BigDecimal? = null
    var currency: String? = null
    var errors: List<PaymentError>? = null
    // All bits start set; each field found clears its bit (amount 0x01, currency 0x02, errors
    // 0x04). An explicit JSON null for amount still clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullableBigDecimalAdapter.fromJson(reader)
          mask = mask and 0x01.inv()
        }
        1 -> {
          currency = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x02.inv()
        }
        2 -> {
          // errors may be absent but not null; a JSON null here throws.
          errors = listOfPaymentErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
                    "errors", reader)
          mask = mask and 0x04.inv()
        }
        -1 -> {
          // Unknown names and their values are skipped rather than failing the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 means the low three bits are all cleared, so every field was present and the
    // plain constructor is used. For {"amount": 5} the mask is 0xFFFFFFFE, so the reflective path
    // runs and currency and errors take their defaults.
    if (mask == 0xFFFFFFF8.toInt()) {
      return PaymentFeeData(amount, currency, errors as List<PaymentError>)
    } else {
      val localConstructor: Constructor<PaymentFeeData> = this.constructorRef ?:
          PaymentFeeData::class.java.getDeclaredConstructor(BigDecimal::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter; the mask tells the
      // constructor which arguments to replace with defaults.
      return localConstructor.newInstance(amount, currency, errors, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaymentFeeData?) {
    // Null values must be handled by wrapping the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableBigDecimalAdapter.toJson(writer, value_.amount)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("errors")
    listOfPaymentErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
