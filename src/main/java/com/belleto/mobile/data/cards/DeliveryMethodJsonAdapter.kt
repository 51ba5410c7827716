/*
 * Reads and writes DeliveryMethod JSON with two optional string fields. fromJson clears one mask
 * bit for each key it sees. When both keys were present it builds the object directly; otherwise
 * it uses a cached reflective constructor that fills the missing fields with their declared
 * defaults.
 */
package com.belleto.mobile.data.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeliveryMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryMethod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "comment")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "address")

  @Volatile
  private var constructorRef: Constructor<DeliveryMethod>? = null

  override fun fromJson(reader: JsonReader): DeliveryMethod {
    var address: String? = null
    var comment: String? = null
    // Bit 0 tracks address and bit 1 tracks comment; a cleared bit means the key appeared, even
    // with a JSON null value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits gives 0xfffffffc. Example: {"address":"x"} leaves mask0 at 0xfffffffe, so
    // the reflective path runs and comment takes its default because bit 1 is still set.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      DeliveryMethod(
          address = address,
          comment = comment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DeliveryMethod> = this.constructorRef ?:
          DeliveryMethod::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The trailing null fills the marker parameter that identifies the defaults constructor, and
      // mask0 tells it which arguments to replace with defaults.
      localConstructor.newInstance(
          address,
          comment,
          mask0, null)
    }
  }

  /**
   * Both names are always written, and null values follow the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DeliveryMethod").append(')')
  }
}
