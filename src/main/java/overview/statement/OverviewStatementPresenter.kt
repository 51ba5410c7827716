/*
 * Presenter for the statement screen: it observes statement data, plus errors and navigation as
 * QueryResult, opens a transaction by id, and retries.
 */
package overview.statement

import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface OverviewStatementPresenter {
    fun observeStatementData(): o_2<OverviewStatementData>
    fun observeErrors(): w_2<QueryResult>
    fun observeNavigation(): w_2<QueryResult>
    fun openTransaction(transactionId: String)
    fun onRetry()
}
