/*
 * Converts CustomersBalanceListResponse to and from a JSON object whose only recognised key is
 * "fetchAllCustomers". Reading walks every key and hands the matching value to a list adapter that
 * is obtained once from the Moshi instance. All other keys are skipped together with their values.
 * The list is required, so both a JSON null and an absent key throw, and callers never receive a
 * null list.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CustomersBalanceListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomersBalanceListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchAllCustomers")
    private val listOfCustomerBalancesInfoResponseAdapter: JsonAdapter<List<CustomerBalancesInfoResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CustomerBalancesInfoResponse::class.java), emptySet(), "customersBalancesInfo")

    override fun fromJson(reader: JsonReader): CustomersBalanceListResponse {
        var customersBalancesInfo: List<CustomerBalancesInfoResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, which is 0 for "fetchAllCustomers",
            // or -1 when the key is not listed.
            when (reader.selectName(options)) {
                0 -> customersBalancesInfo =
                        listOfCustomerBalancesInfoResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customersBalancesInfo",
                                "fetchAllCustomers", reader)
                -1 -> {
                    // On -1 the unknown name is still unread, so the name and then its value are
                    // skipped to keep the reader positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomersBalanceListResponse(
                customersBalancesInfo
                ?: throw Util.missingProperty("customersBalancesInfo",
                        "fetchAllCustomers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: CustomersBalanceListResponse?) {
        // Null responses are rejected here; the adapter has to be wrapped with nullSafe() to write
        // a null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fetchAllCustomers")
        listOfCustomerBalancesInfoResponseAdapter.toJson(writer, response.customersBalancesInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(40 + 10) {
        append("GeneratedJsonAdapter").append('(').append("CustomersBalanceListResponse")
                .append(')')
    }
}
