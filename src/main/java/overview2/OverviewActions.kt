/*
 * Overview actions taking the ids they need. A transfer takes source and target account ids plus a
 * reference string.
 */
package overview2

import app.router.BaseView

interface OverviewActions : BaseView {
    fun openAccount(accountId: String)

    fun openPayment(accountId: String)

    fun openTransfer(fromAccountId: String, toAccountId: String, reference: String)

    fun openDetails(transactionId: String)

    fun openSettings()

    fun refresh()
}
