/*
 * Turns a selected currency into a copy of every account whose balanceInfo shows its available
 * funds in that currency, or a no-funds resource string naming the currency.
 */
package app.payment.form

import account.selection.Balance
import app.loading.formatDecimal
import app.transfer2.SelectableAccount
import io.reactivex.functions.Function

class AccountOptionsMapper<T, R: Any>(
    private val accounts: List<SelectableAccount>,
    private val balances: List<Balance>,
    private val resources: PaymentFormPresenter
) : Function<String, List<SelectableAccount>> {

    override fun apply(selectedCurrency: String): List<SelectableAccount> {
        return accounts.map { account ->
            account.copy(balanceInfo = balances.find {
                // Both account id and currency must match; the first matching balance wins.
                it.accountId == account.accountId && it.currency == selectedCurrency
            }?.let {
                "${formatDecimal(it.availableFunds)} ${it.currency}"
            } ?: resources.resources.getString(app.transfer2.R.string.payment_form_no_funds, selectedCurrency))
        }
    }
}
