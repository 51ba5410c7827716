/*
 * Declares what a session view exposes: streams of customers, the logged-in customer and account
 * state, sending a verification code, and commands for dialogs, errors, progress and navigation.
 */
package app.factory.customerselection

import app.factories.core3.Customer
import io.reactivex.Observable
import b40.b_2
import b40.w_2
import functional.util.QueryResult

interface SessionView {

    val screenTitle: String

    fun observeAccounts(): Observable<List<Customer>>

    fun observeLoggedInCustomer(): w_2<LoggedInCustomerInfo>

    fun observeAccountState(): w_2<QueryResult>

    fun sendVerificationCode(verificationCode: String): b_2

    fun dismissDialog()

    fun clearErrors()

    fun showConfirmation()

    fun resetFlow()

    fun showProgress()

    fun navigateBack()
}
