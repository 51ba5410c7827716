/*
 * Screen contract for the loan offers flow: load the customer and the recipient accounts, show
 * error dialogs, navigate by URL and hide loading.
 */
package app.di.transfer

import account.selection.AccountSummary
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface LoanOffersView {
    fun loadCustomer(): Single<QueryResult>
    fun observeRecipients(): Observable<List<AccountSummary>>
    fun showErrorDialog(target: String, message: String)
    fun navigateTo(url: String)
    fun hideLoading()
}
