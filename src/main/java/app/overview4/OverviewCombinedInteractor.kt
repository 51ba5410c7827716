package app.overview4

import app.factory.transactiondetails.TransactionDetailsNode
import io.reactivex.Maybe

interface OverviewCombinedInteractor : OverviewPrilaRen {

    /**
     * An empty Maybe means no details node was produced for the transaction.
     */
    fun transactionDetails(transaction: EnrichedTransaction): Maybe<TransactionDetailsNode>

}
