/*
 * Converts OverviewCustomerTransactionsResponse to and from a JSON object whose only recognised
 * key is "transactions", and hands the nested value to the TransactionListResponse adapter.
 * fromJson records in a mask whether the key appeared, then uses either the plain constructor or a
 * cached reflective default-argument constructor. toJson always writes the key.
 */
package com.belleto.mobile.data.overview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import java.lang.reflect.Constructor

class OverviewCustomerTransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OverviewCustomerTransactionsResponse>() {
  private val nullableTransactionListResponseAdapter: JsonAdapter<TransactionListResponse?> = moshi.adapter(TransactionListResponse::class.java, emptySet(), "transactions")

  private val options: JsonReader.Options = JsonReader.Options.of("transactions")

  /**
   * Filled on the first read without "transactions" and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<OverviewCustomerTransactionsResponse>? = null

  public override fun fromJson(reader: JsonReader): OverviewCustomerTransactionsResponse {
    var transactions: TransactionListResponse? = null
    // Bit 0 starts set and is cleared once "transactions" is read, even as a JSON null; unknown
    // keys leave it set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          transactions = nullableTransactionListResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }

    reader.endObject()
    // -2 means the key was seen. An empty object leaves the mask at -1, so the reflective
    // constructor supplies the default for transactions.
    if (mask0 == -2) {
      return OverviewCustomerTransactionsResponse(
          transactions = transactions
      )
    }
    // Not every property was read; the synthetic constructor fills in the defaults.
    val resultMessage = this.constructorRef
      ?: OverviewCustomerTransactionsResponse::class.java.getDeclaredConstructor(TransactionListResponse::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }

    return resultMessage.newInstance(transactions, mask0, null)
  }

  override fun toString(): String {
    // 58 equals the length of the text built.
    return buildString(58) {
      append("GeneratedJsonAdapter(").append("OverviewCustomerTransactionsResponse").append(')')
    }
  }

  override fun toJson(writer: JsonWriter, value: OverviewCustomerTransactionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactions")
    nullableTransactionListResponseAdapter.toJson(writer, value.transactions)
    writer.endObject()
  }
}
