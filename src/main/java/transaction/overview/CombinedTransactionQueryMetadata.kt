/*
 * Stores one account's paging cursors and whether another page follows.
 */
package transaction.overview

data class CombinedTransactionQueryMetadata(
    val localId: Long? = null,
    val accountId: String,
    val startCursor: String,
    val endCursor: String,
    val hasNextPage: Boolean
)
