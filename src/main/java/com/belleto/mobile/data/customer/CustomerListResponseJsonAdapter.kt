/*
 * Moshi adapter that reads and writes CustomerListResponse; neither field has a default, so no
 * mask or reflective constructor is needed. fromJson collects fetchUserProfile and
 * fetchAllCustomers in any order through the profile and list adapters, skips other keys and
 * constructs the response after endObject. toJson writes both keys back.
 */
package com.belleto.mobile.data.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchUserProfile", "fetchAllCustomers")

    private val userProfileResponseAdapter: JsonAdapter<UserProfileResponse> =
        moshi.adapter<UserProfileResponse>(UserProfileResponse::class.java, emptySet(), "userProfile")

    /**
     * Types.newParameterizedType builds List<CustomerItem>, so Moshi resolves a list adapter that
     * in turn uses whatever adapter is registered for CustomerItem.
     */
    private val listOfCustomerItemAdapter: JsonAdapter<List<CustomerItem>> =
        moshi.adapter<List<CustomerItem>>(Types.newParameterizedType(List::class.java,
            CustomerItem::class.java), emptySet(), "customers")

    override fun toString(): String = "GeneratedJsonAdapter(" + "CustomerListResponse" + ")"

    override fun fromJson(reader: JsonReader): CustomerListResponse {
        var userProfile: UserProfileResponse? = null
        var customers: List<CustomerItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for either key fails immediately; a later duplicate key
                    // overwrites an earlier one.
                    userProfile = userProfileResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userProfile", "fetchUserProfile", reader)
                }
                1 -> {
                    customers = listOfCustomerItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("customers", "fetchAllCustomers", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object fails here, only after the whole object has been consumed.
        return CustomerListResponse(userProfile ?: throw Util.missingProperty("userProfile",
            "fetchUserProfile", reader), customers ?: throw Util.missingProperty("customers",
            "fetchAllCustomers", reader))
    }

    override fun toJson(writer: JsonWriter, value: CustomerListResponse?) {
        // Null values are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchUserProfile")
        userProfileResponseAdapter.toJson(writer, value.userProfile)
        writer.name("fetchAllCustomers")
        listOfCustomerItemAdapter.toJson(writer, value.customers)
        writer.endObject()
    }
}
