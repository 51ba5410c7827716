package transaction.overview

import sqlitemagic.CombinedTransactionDatas
import sqlitemagic.SingleTransactionDatas
import sqlitemagic.insertAll

// The inserts and updates that sqlitemagic generates for the transaction entities, each bound by
// the entity's generated binder; the combined metadata rows go through their generated writers
// in app.db.

fun SingleTransactionData.update() = SingleTransactionDatas.update(this)

fun CombinedTransactionData.update() = CombinedTransactionDatas.update(this)

fun SingleTransactionQueryMetadata.insert() = insertAll("single_transaction_query_metadata",
    "account_id, start_cursor, end_cursor, has_next_page", listOf(this), QueryMetadataBinder::bindQueryMetadata)

fun CombinedTransactionQueryMetadata.insert() = app.db.CombinedTransactionMetadataInserter.Inserter.of(this)

fun CombinedCustomerTransactionsQueryMetadata.insert() = app.db.CustomerQueryMetadataWriter.InsertOperation.of(this)
