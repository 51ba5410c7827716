package transaction.overview

import sqlitemagic.CombinedTransactionDatas
import sqlitemagic.SingleTransactionDatas
import sqlitemagic.insertAll

// The inserts and updates that sqlitemagic generates for the transaction entities, each bound by
// the entity's generated binder.

fun SingleTransactionData.update() = SingleTransactionDatas.update(this)

fun CombinedTransactionData.update() = CombinedTransactionDatas.update(this)

fun SingleTransactionQueryMetadata.insert() = insertAll("single_transaction_query_metadata",
    "account_id, start_cursor, end_cursor, has_next_page", listOf(this), QueryMetadataBinder::bindQueryMetadata)

fun CombinedTransactionQueryMetadata.insert() = insertAll("combined_transaction_query_metadata",
    "account_id, start_cursor, end_cursor, has_next_page", listOf(this), TransactionQueryMetadataMapper::bind)

fun CombinedCustomerTransactionsQueryMetadata.insert() = insertAll("combined_customer_transactions_query_metadata",
    "start_cursor, end_cursor, has_next_page, customer_id", listOf(this), CustomerTransactionsMetadataMapper::bind)
