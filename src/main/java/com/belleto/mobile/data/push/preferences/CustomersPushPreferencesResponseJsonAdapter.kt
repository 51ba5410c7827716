/*
 * Reads and writes CustomersPushPreferencesResponse as a JSON object whose only known key,
 * fetchAllCustomers, holds an array. Each array element is parsed by the adapter Moshi supplies
 * for CustomerPushPreferencesResponse, so that adapter's null and missing-key rules apply to every
 * entry. An error in any one element fails the whole response.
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
class CustomersPushPreferencesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomersPushPreferencesResponse>() {
    /**
     * Only fetchAllCustomers maps to index 0; every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fetchAllCustomers")

    private val listOfCustomerPushPreferencesResponseAdapter:
            JsonAdapter<List<CustomerPushPreferencesResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CustomerPushPreferencesResponse::class.java), emptySet(), "customersPreferences")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomersMeldaLioResponse"+
            ')'

    override fun fromJson(reader: JsonReader): CustomersPushPreferencesResponse {
        var customersPreferences: List<CustomerPushPreferencesResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null fetchAllCustomers throws here, while an empty array is
                // accepted and gives an empty list.
                0 -> customersPreferences = listOfCustomerPushPreferencesResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customersPreferences", "fetchAllCustomers",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without fetchAllCustomers, such as {}, fails here instead of producing an
        // empty list.
        return CustomersPushPreferencesResponse(
                customersPreferences = customersPreferences ?:
                        throw Util.missingProperty("customersPreferences", "fetchAllCustomers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CustomersPushPreferencesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Exactly one key is written, so unknown keys skipped while reading are not reproduced.
        writer.beginObject()
        writer.name("fetchAllCustomers")
        listOfCustomerPushPreferencesResponseAdapter.toJson(writer, value_.customersPreferences)
        writer.endObject()
    }

}
