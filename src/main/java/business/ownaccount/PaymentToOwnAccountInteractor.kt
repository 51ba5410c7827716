package business.ownaccount

import account.selection.Account
import account.selection.Balance
import app.di.payments.PaymentResult
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

/**
 * A payment from one of the customer's accounts to another of them: the accounts it may be paid
 * from, their balances in the supported currency, the selected one, and the payment's results.
 */
interface PaymentToOwnAccountInteractor {
    val accountsStream: Observable<List<Account>>

    fun hasSufficientFunds(accountId: String, amount: BigDecimal): Single<Boolean>

    fun getSupportedCurrency(): String

    fun getBalances(): Observable<List<Balance>>

    fun getSelectedAccount(): Observable<Account>

    fun getPaymentResults(): Observable<PaymentResult>

    fun onCancelClicked()

    fun onAccountSelected(accountId: String)

    fun executePayment(amount: BigDecimal)
}
