/*
 * Converts UserProfileResponse to and from a JSON object with one required "customer" field, and
 * passes the nested value to Moshi's CustomerItem adapter. It follows the same steps as
 * CustomerResponseJsonAdapter; only the JSON field name differs.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer")

  private val customerItemAdapter: JsonAdapter<CustomerItem> =
      moshi.adapter(CustomerItem::class.java, emptySet(), "customer")

  override fun fromJson(reader: JsonReader): UserProfileResponse {
    var customer: CustomerItem? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "customer". Any other name gives -1, so it is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> customer = customerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customer", "customer", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null value throws inside the loop and a missing key throws here, so the result always has
    // a customer.
    return UserProfileResponse(
        customer ?: throw Util.missingProperty("customer", "customer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfileResponse?) {
    // A null response is rejected instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    customerItemAdapter.toJson(writer, value.customer)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("UserProfileResponse").append(')')
  }
}
