/*
 * View for the statement screen: it shows progress and messages, takes retry and search-close
 * events, and builds the detail view for one transaction.
 */
package overview.statement

import app.factory.transactiondetails.OverviewView
import app.overview4.EnrichedTransaction
import app.router.BaseView

interface OverviewStatementView : BaseView {
    fun showProgress()
    fun showMessage(message: String)
    fun onRetryClicked()
    fun onSearchClosed()
    fun loadStatementDetails(transaction: EnrichedTransaction): OverviewView
}
