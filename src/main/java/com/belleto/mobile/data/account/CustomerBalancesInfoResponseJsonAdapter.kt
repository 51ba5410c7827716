/*
 * Reads and writes a CustomerBalancesInfoResponse as a JSON object whose single key "accounts"
 * holds a list. Each list is passed to the adapter Moshi supplies for lists of
 * ReducedAccountResponse.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerBalancesInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerBalancesInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfReducedAccountResponseAdapter: JsonAdapter<List<ReducedAccountResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ReducedAccountResponse::class.java),
         emptySet(), "reducedAccountInfo")

    override fun fromJson(reader: JsonReader): CustomerBalancesInfoResponse? {
        var reducedAccountInfo: List<ReducedAccountResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "accounts" and any other key is skipped; a repeated "accounts" replaces
            // the earlier list.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, and the error names both the property and the
                // JSON key.
                0 -> reducedAccountInfo =
                    listOfReducedAccountResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reducedAccountInfo", "accounts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "accounts", including an empty one, fails with a missing-property
        // error instead of yielding an empty list.
        return CustomerBalancesInfoResponse(reducedAccountInfo ?: throw Util.missingProperty(
            "reducedAccountInfo", "accounts", reader))
    }

    override fun toJson(writer: JsonWriter, response: CustomerBalancesInfoResponse?) {
        // Null responses are refused; writing null needs the nullSafe wrapper.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accounts")
        listOfReducedAccountResponseAdapter.toJson(writer, response.reducedAccountInfo)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CustomerBalancesInfoResponse)"
    }
}
