/*
 * Reads and writes TransactionEdge as a JSON object with node and cursor keys. The node goes to a
 * TransactionResponse adapter and the cursor to a String adapter, both taken from Moshi at
 * construction. fromJson gathers both values while walking the object and builds the edge only
 * after endObject. A JSON null or a missing key for either field therefore raises an error instead
 * of yielding a partial edge.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/* ktlint-disable no-blank-line-before-rbrace */
/* ktlint-disable max-line-length */
internal class TransactionEdgeJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionEdge>() {
    private val options: JsonReader.Options = JsonReader.Options.of("node", "cursor")

    private val transactionResponseAdapter: JsonAdapter<TransactionResponse> =
        moshi.adapter(TransactionResponse::class.java, emptySet(), "node")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cursor")

    override fun fromJson(reader: JsonReader): TransactionEdge {
        var node: TransactionResponse? = null
        var cursor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is node and 1 is cursor, following the options order. Any other key returns
            // -1 and has its name and then its value skipped, so extra server fields are ignored.
            when (reader.selectName(options)) {
                0 ->
                    node = transactionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "node",
                        "node",
                        reader
                    )

                1 ->
                    cursor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cursor",
                        "cursor",
                        reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so an object lacking both fails on node
        // first.
        return TransactionEdge(
            node = node ?: throw Util.missingProperty("node", "node", reader),
            cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionEdge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("node")
        transactionResponseAdapter.toJson(writer, value.node)
        writer.name("cursor")
        stringAdapter.toJson(writer, value.cursor)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("TransactionEdge")
            append(')')
        }
    }
}
