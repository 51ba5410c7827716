/*
 * Converts CustomerTransactionResponse to and from JSON with Moshi. The one known key,
 * fetchTransaction, goes to a TransactionResponse adapter taken from the Moshi instance at
 * construction. Reading and writing both go through that same delegate, so the rules for parsing a
 * nested transaction live there, not here.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/* ktlint-disable no-blank-line-before-rbrace */
/* ktlint-disable max-line-length */
internal class CustomerTransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerTransactionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fetchTransaction")

    private val nullableTransactionResponseAdapter: JsonAdapter<TransactionResponse?> =
        moshi.adapter(TransactionResponse::class.java, emptySet(), "transaction")

    override fun fromJson(reader: JsonReader): CustomerTransactionResponse {
        var transaction: TransactionResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for fetchTransaction and -1 for any other key. An unmatched name
            // is not consumed, so it must be skipped before its value. If fetchTransaction appears
            // twice, the later value wins; if it never appears, transaction stays null.
            when (reader.selectName(options)) {
                0 -> transaction = nullableTransactionResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CustomerTransactionResponse(
            transaction = transaction
        )
    }

    override fun toJson(writer: JsonWriter, value: CustomerTransactionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("fetchTransaction")
        nullableTransactionResponseAdapter.toJson(writer, value.transaction)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(49) {
            append("GeneratedJsonAdapter(").append("CustomerTransactionResponse")
            append(')')
        }
    }
}
