/*
 * A BaseView that receives the summaries loaded for one customer.
 */
package account.selection

import app.router.BaseView

interface AccountSummaryListener : BaseView {
    fun onSummariesLoaded(
        customerId: String,
        summaries: List<AccountSummary>
    )
}
