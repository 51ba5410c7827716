/*
 * Reads and writes CustomerPushPreferencesResponse as a JSON object with the keys id, name and
 * pushNotifications. fromJson stores each known key in a local nullable, skips unknown keys, and
 * checks that every field was found only after the whole object has been read. toJson writes the
 * three keys in a fixed order. The options table and the two delegate adapters are built once from
 * the given Moshi and reused by every call.
 */
package com.belleto.mobile.data.push.preferences

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier",
    "RemoveEmptyPrimaryConstructor",
    "RemoveRedundantQualifierName",
    "unused",
    "UNUSED_ANONYMOUS_PARAMETER"
)
class CustomerPushPreferencesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerPushPreferencesResponse>() {
    /**
     * The position of each name here is what selectName returns, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "pushNotifications")

    private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "customerId")
    private val listOfPushPreferenceResponseAdapter: JsonAdapter<List<PushPreferenceResponse>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, PushPreferenceResponse::class.java),
            emptySet(), "preferences")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomerMeldaLioResponse" +
            ')'

    override fun fromJson(reader: JsonReader): CustomerPushPreferencesResponse {
        var customerId: String? = null
        var customerName: String? = null
        var preferences: List<PushPreferenceResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a key that never appears is reported
                // after the loop; if a key is repeated, its last value wins.
                0 -> customerId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerId", "id", reader)
                1 -> customerName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customerName", "name", reader)
                2 -> preferences = listOfPushPreferenceResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("preferences", "pushNotifications", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown value is consumed whole, including any nested objects or arrays,
                    // so the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"7","name":"A"} passes the loop, then throws here with a missing-property
        // error naming preferences and pushNotifications.
        return CustomerPushPreferencesResponse(
                customerId = customerId ?: throw Util.missingProperty("customerId", "id", reader),
                customerName = customerName ?: throw Util.missingProperty("customerName", "name", reader),
                preferences = preferences ?: throw Util.missingProperty("preferences",
                        "pushNotifications", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomerPushPreferencesResponse?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.customerName)
        writer.name("pushNotifications")
        listOfPushPreferenceResponseAdapter.toJson(writer, value_.preferences)
        writer.endObject()
    }

}
