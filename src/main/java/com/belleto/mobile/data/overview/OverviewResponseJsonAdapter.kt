package com.belleto.mobile.data.overview

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import app.di.sets.OverviewResponse

/**
 * Builds an [OverviewResponse] from a single JSON object: the "transactions" entry is read
 * as a [TransactionListResponse] from a peeked copy of the reader, and the object itself
 * is read as an [AccountResponse].
 */
class OverviewResponseJsonAdapter {

  @FromJson
  fun fromJson(
      reader: JsonReader,
      accountAdapter: JsonAdapter<AccountResponse>,
      transactionListAdapter: JsonAdapter<TransactionListResponse>,
  ): OverviewResponse {
    // Reading through a peeked copy leaves reader at the start of the object, so the account
    // adapter below still sees all of it.
    val transactionList = reader.peekJson().use { peek ->
      peek.setFailOnUnknown(false)
      peek.beginObject()

      val options = JsonReader.Options.of("transactions")
      while (peek.hasNext() && peek.selectName(options) == -1) {
        peek.skipName()
        peek.skipValue()
      }

      transactionListAdapter.fromJson(peek)
    }

    // The account is read from the same object and consumes it. A null from either adapter ends in
    // IllegalStateException.
    val account = checkNotNull(accountAdapter.fromJson(reader)) { "Expected account to be not-null" }
    checkNotNull(transactionList) { "Expected transactions to be not-null" }

    return OverviewResponse(
        account,
        transactionList
    )
  }

  /**
   * Writing always throws, so this type can only be read.
   */
  @ToJson
  fun toJson(overviewResponse: OverviewResponse): String =
      throw NotImplementedError("Overview response cannot be converted to JSON")

}
