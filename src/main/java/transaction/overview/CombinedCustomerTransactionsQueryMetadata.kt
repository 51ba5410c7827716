/*
 * Holds one customer's paging cursors and whether another page follows.
 */
package transaction.overview

data class CombinedCustomerTransactionsQueryMetadata(
  val localId: Long? = null,
  val startCursor: String,
  val endCursor: String,
  val hasNextPage: Boolean,
  val customerId: String
)
