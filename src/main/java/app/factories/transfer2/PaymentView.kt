/*
 * A payment BaseView that shows input, suggestions, a confirmation, a result or an error, and can
 * hide the keyboard.
 */
package app.factories.transfer2

import account.selection.Account
import app.nearby.NearbyAccountStore
import app.router.BaseView
import b40.w_2
import com.belleto.mobile.business.transfer.payment.PaymentInput

interface PaymentView : BaseView {
    fun showPayment(payment: PaymentInput)
    fun showSuggestions(suggestions: List<Account>)
    fun hideKeyboard()
    fun showConfirmation()
    fun showResult(result: NearbyAccountStore)
    fun showError()
    fun validateRecipient(requestingCustomerName: String, requestingCustomerObfuscatedIban: String): w_2<Boolean>
}
