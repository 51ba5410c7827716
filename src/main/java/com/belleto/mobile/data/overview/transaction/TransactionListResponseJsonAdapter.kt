/*
 * Converts between TransactionListResponse and a JSON object with "edges" and "pageInfo" keys,
 * handing each value to an adapter obtained from Moshi. While reading, a bit mask records whether
 * "edges" appeared. If it did, the primary constructor is called; otherwise a constructor found by
 * reflection receives the mask, so the list falls back to its declared default. "pageInfo" must be
 * present on every read.
 */
package com.belleto.mobile.data.overview.transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionListResponse>() {

    /**
     * selectName returns 0 for "edges" and 1 for "pageInfo", matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("edges", "pageInfo")

    /**
     * The JSON key is "edges" but the Kotlin property is transactions, which is why that name is
     * given here and in the error messages.
     */
    private val listOfTransactionEdgeAdapter: JsonAdapter<List<TransactionEdge>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TransactionEdge::class.java),
        emptySet(), "transactions")

    private val transactionPageInfoAdapter: JsonAdapter<TransactionPageInfo> =
        moshi.adapter(TransactionPageInfo::class.java, emptySet(), "pageInfo")

    /**
     * Set on the first read that lacks "edges"; if two threads both find it null, each looks it up
     * and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionListResponse>? = null

    override fun fromJson(reader: JsonReader): TransactionListResponse {
        var transactions: List<TransactionEdge>? = null
        var pageInfo: TransactionPageInfo? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and their values are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "edges" is an error rather than a fall back to the
                    // default.
                    transactions = listOfTransactionEdgeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactions", "edges", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    pageInfo = transactionPageInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pageInfo", "pageInfo", reader)

                }
            }
        }
        reader.endObject()
        // -1 with only bit 0 cleared is -2, meaning "edges" was read and every argument is already
        // in hand.
        if (mask0 == -2) {
            if (pageInfo == null) {
                throw Util.missingProperty("pageInfo", "pageInfo", reader)
            }
            @Suppress("UNCHECKED_CAST")
            return TransactionListResponse(transactions as List<TransactionEdge>, pageInfo)
        }
        // Reached only when "edges" was absent: the mask is still -1, telling the constructor to
        // replace the null list with its default.
        val localConstructor: Constructor<TransactionListResponse> = this.constructorRef ?:
            TransactionListResponse::class.java.getDeclaredConstructor(List::class.java,
                TransactionPageInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        @Suppress("UNCHECKED_CAST")
        return localConstructor.newInstance(
            transactions,
            pageInfo ?: throw Util.missingProperty("pageInfo", "pageInfo", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("edges")
        listOfTransactionEdgeAdapter.toJson(writer, value.transactions)
        writer.name("pageInfo")
        transactionPageInfoAdapter.toJson(writer, value.pageInfo)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of "GeneratedJsonAdapter(TransactionListResponse)", that is
     * 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("TransactionListResponse").append(')') }
}
