/*
 * Records one account's paging state: its start and end cursors and whether more pages follow.
 */
package transaction.overview

data class SingleTransactionQueryMetadata(
    val localId: Long? = null,

    val accountId: String,
    val startCursor: String,
    val endCursor: String,
    val hasNextPage: Boolean
)
