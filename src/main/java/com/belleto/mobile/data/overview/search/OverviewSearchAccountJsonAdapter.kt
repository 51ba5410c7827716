/*
 * Converts OverviewSearchAccount to and from JSON through a single "transactions" key, whose value
 * is handed to the TransactionListResponse adapter. Reading keeps the field in a nullable local
 * and builds the object only after the closing brace, so a missing key fails at the end.
 */
package com.belleto.mobile.data.overview.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.overview.transaction.TransactionListResponse

internal class OverviewSearchAccountJsonAdapter(moshi: Moshi) : JsonAdapter<OverviewSearchAccount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("transactions")

    private val transactionListResponseAdapter: JsonAdapter<TransactionListResponse> = moshi.adapter<TransactionListResponse>(TransactionListResponse::class.java, emptySet(), "accountTransactionData")

    public override fun fromJson(reader: JsonReader): OverviewSearchAccount {
        var accountTransactionData: TransactionListResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, so 0 means "transactions" and -1 means
            // any other key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws instead of reaching the non-null property.
                    accountTransactionData = transactionListResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountTransactionData", "transactions", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OverviewSearchAccount(accountTransactionData = accountTransactionData ?: throw Util.missingProperty("accountTransactionData", "transactions", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: OverviewSearchAccount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        transactionListResponseAdapter.toJson(writer, value_.accountTransactionData)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 prefix characters, 21 for the class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OverviewSearchAccount").append(')')
    }
}
