/*
 * Exposes validation state and the selected account as o_2 streams. It also offers w_2 calls that
 * create a request or check an amount against a currency.
 */
package app.payment.request

import account.selection.AccountSummary
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface PaymentRequestView {

    fun clearInputs()
    fun observeValidationState(): o_2<Boolean>

    fun goBack()
    fun observeSelectedAccount(): o_2<AccountSummary>
    fun createPaymentRequest3(
        accountIban: String,
        amount: String,
        isDefault: Boolean
    ): w_2<QueryResult>

    fun validateAmount(amount: String, currency: String): w_2<Boolean>
}
