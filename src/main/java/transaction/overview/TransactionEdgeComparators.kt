/*
 * Orders transaction edges by their node keys through a single comparator that delegates to
 * compareEdges.
 */
package transaction.overview

import com.belleto.mobile.data.overview.transaction.TransactionEdge

object TransactionEdgeComparators {

  val comparator: Comparator<TransactionEdge> = Comparator { t1, t2 -> compareEdges(t1, t2) }

  // Newest bank date and highest transaction number first, then ascending transaction part
  fun compareEdges(t1: TransactionEdge, t2: TransactionEdge): Int =
    with(t1.node) {
      // Swapping t1 and t2 sorts date and number descending, and takeIf turns a tie into null so
      // the elvis falls through. For example, number 42 precedes 41, and parts 1 then 2 of one
      // number.
      t2.node.transactionBankDate.compareTo(
        transactionBankDate
      ).takeIf { it != 0 }
        ?: t2.node.transactionNumber.toLong().compareTo(
          transactionNumber.toLong()
        ).takeIf { it != 0 }
        ?: transactionPart.toInt().compareTo(t2.node.transactionPart.toInt())
    }
}
