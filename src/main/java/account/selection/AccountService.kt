/*
 * Extends the account data source with filter building, three queries that return w_2<q_2>, and
 * the payment, default-account and alias writes.
 */
package account.selection

import app.domain.UrlComponents
import b40.w_2
import functional.util.QueryResult as q_2
import java.math.BigDecimal

interface AccountService : AccountDataSource {
    fun createFilter(businessCustomer: Boolean): UrlComponents

    fun fetchAccountStatement(accountId: String): w_2<q_2>

    fun fetchCustomerInfo(accountId: String): w_2<q_2>

    fun fetchTransactions(accountId: String, paymentType: String): w_2<q_2>

    /**
     * Returns no value, so unlike setDefaultAccount and updateAccountAlias there is no result to observe.
     */
    fun makePayment(accountId: String, iban: String, amount: BigDecimal)

    fun setDefaultAccount(customerId: String, accountId: String): w_2<q_2>

    /**
     * alias is nullable, matching the nullable alias each Account kind carries.
     */
    fun updateAccountAlias(accountId: String, alias: String?): w_2<q_2>
}
