/*
 * Converts NearbyAccount to and from a JSON object with three string fields, using Moshi's
 * streaming reader and writer. Reading matches each name against a prebuilt options table and
 * skips unknown names. It fails on a null value or on a missing field. Writing emits the three
 * fields in a fixed order.
 */
package com.belleto.mobile.business.transfer.nearby

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NearbyAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NearbyAccount>() {
  /**
   * The index order here must match the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nearbyDeviceId", "customerName",
      "obfuscatedIban")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nearbyDeviceId")

  override fun toString(): String = "GeneratedJsonAdapter(${"NearbyAccount"})"

  override fun fromJson(reader: JsonReader): NearbyAccount {
    var nearbyDeviceId: String? = null
    var customerName: String? = null
    var obfuscatedIban: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name, or -1 if none matches. For example,
      // {"customerName":"A","x":1} takes branch 1 and then skips x.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> nearbyDeviceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nearbyDeviceId", "nearbyDeviceId", reader)
        1 -> customerName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("customerName", "customerName", reader)
        2 -> obfuscatedIban = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("obfuscatedIban", "obfuscatedIban", reader)
      }
    }
    reader.endObject()

    // A field that never appeared in the input is still null here, and missingProperty then fails
    // with that field's name.
    return NearbyAccount(
        nearbyDeviceId = nearbyDeviceId ?: throw Util.missingProperty("nearbyDeviceId", "nearbyDeviceId",
            reader),
        customerName = customerName ?: throw Util.missingProperty("customerName", "customerName", reader),
        obfuscatedIban = obfuscatedIban ?: throw Util.missingProperty("obfuscatedIban", "obfuscatedIban", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NearbyAccount?) {
    // Null values are rejected, and wrapping this adapter with nullSafe allows them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nearbyDeviceId")
    stringAdapter.toJson(writer, value_.nearbyDeviceId)
    writer.name("customerName")
    stringAdapter.toJson(writer, value_.customerName)
    writer.name("obfuscatedIban")
    stringAdapter.toJson(writer, value_.obfuscatedIban)
    writer.endObject()
  }
}
