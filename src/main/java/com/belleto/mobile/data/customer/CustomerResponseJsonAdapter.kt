/*
 * Converts CustomerResponse to and from a JSON object whose one field, "fetchCustomer", holds the
 * customer. The nested value is read and written by the Moshi adapter for CustomerItem, so this
 * class only unwraps and wraps that single field.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerResponse>() {
  /**
   * selectName returns 0 for "fetchCustomer" and -1 for any other name, which sends that name to
   * the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fetchCustomer")

  private val customerItemAdapter: JsonAdapter<CustomerItem> =
      moshi.adapter(CustomerItem::class.java, emptySet(), "customer")

  override fun fromJson(reader: JsonReader): CustomerResponse {
    var customer: CustomerItem? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        //  Unbox the fetchCustomer json node.
        0 -> customer = customerItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "customer", "fetchCustomer", reader)
        else -> {
          // The unknown name and its whole value are both consumed, so extra fields in the payload
          // do not stop the loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null fails earlier with unexpectedNull, and a missing field fails here with
    // missingProperty, so every response returned holds a customer.
    return CustomerResponse(
        customer ?: throw Util.missingProperty("customer", "fetchCustomer", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CustomerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fetchCustomer")
    customerItemAdapter.toJson(writer, value.customer)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CustomerResponse").append(')')
  }
}
