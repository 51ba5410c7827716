/*
 * Maps a TransactionEdge to a Transaction by converting its node and passing along the edge's
 * cursor.
 */
package app.overview2

import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.data.overview.transaction.TransactionEdge

object TransactionEdgeMapper : (TransactionEdge) -> Transaction {

    override fun invoke(it: TransactionEdge): Transaction {
        return it.node.toTransaction(it.cursor)
    }
}
