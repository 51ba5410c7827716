package overview.statement

import app.factory.transactiondetails.OverviewView
import app.flow2.FlowNode
import app.overview4.EnrichedTransaction
import io.reactivex.Maybe

/**
 * getTransactionNode may complete empty, so callers must handle no view.
 */
interface OverviewStatementInteractor : FlowNode {
    fun getTransactionNode(transaction: EnrichedTransaction): Maybe<OverviewView>
}
