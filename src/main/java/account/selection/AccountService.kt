package account.selection

import app.domain.UrlComponents
import b40.w_2
import functional.util.q_2
import java.math.BigDecimal

interface AccountService : AccountDataSource {
    fun createFilter(isDefault: Boolean): UrlComponents

    fun fetchAccountStatement(accountId: String): w_2<q_2>

    fun fetchCustomerInfo(customerId: String): w_2<q_2>

    fun fetchTransactions(accountId: String, paymentType: String): w_2<q_2>

    /**
     * Returns no value, so unlike confirmPayment and cancelPayment there is no result to observe.
     */
    fun makePayment(accountId: String, iban: String, amount: BigDecimal)

    fun confirmPayment(accountId: String, action: String): w_2<q_2>

    fun cancelPayment(accountId: String, reason: String): w_2<q_2>
}
