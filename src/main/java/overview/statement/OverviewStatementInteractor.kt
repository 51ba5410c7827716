package overview.statement

import app.factory.transactiondetails.OverviewView
import app.flow2.FlowNode
import app.overview4.EnrichedTransaction
import io.reactivex.Maybe

/**
 * loadStatement may complete empty, so callers must handle no view.
 */
interface OverviewStatementInteractor : FlowNode {
    fun loadStatement(transaction: EnrichedTransaction): Maybe<OverviewView>
}
