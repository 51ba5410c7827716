package account.selection

import b40.b_2
import b40.j_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.account.AccountType2
import functional.util.m_2

interface AccountDataSource {

    fun checkDefault(accountId: String): o_2<Boolean>

    fun fetchAccountAlias(accountId: String): o_2<m_2<String>>

    fun fetchSummaries(): o_2<List<AccountSummary>>

    fun fetchBalancesFor(accountId: String, balanceType: String): o_2<List<Balance>>

    /**
     * Returns Long while Account.balanceCount is Int; counts above Int.MAX_VALUE won't fit.
     */
    fun fetchBalanceCount(customerId: String): o_2<Long>

    fun fetchTotal(iban: String): o_2<Long>

    fun clearAccount(accountId: String)

    fun fetchAccountType(accountType: String): j_2<AccountType2>

    fun fetchIban(accountId: String): j_2<String>

    /**
     * Selects by currency across accounts; balanceType is a plain string as in fetchBalancesFor.
     */
    fun fetchBalancesByCurrency(currency: String, balanceType: String): o_2<List<Balance>>

    fun checkAccountFrozen(accountId: String): w_2<Boolean>

    fun fetchAccountsByCustomer(
        customerId: String
    ): o_2<List<Account>>

    fun fetchDaysSinceOpened(accountId: String): o_2<Long>

    fun fetchAlias(accountId: String): j_2<String>

    fun fetchAccountsByIds(accountIds: List<String>): o_2<List<Account>>

    fun fetchAllowedOperations(customerId: String): o_2<Map<String, Boolean>>

    fun fetchAccountSummary(accountId: String): o_2<m_2<AccountSummary>>

    fun checkPaymentAllowed(accountId: String): w_2<Boolean>

    fun fetchOptionalAccount(accountId: String): o_2<m_2<Account>>

    /**
     * Needs both the customer and the account id.
     */
    fun updateAccountSettings(customerId: String, accountId: String, enabled: Boolean): b_2

    fun fetchSummariesForCustomer(customerId: String): o_2<List<AccountSummary>>

    fun fetchAccount(accountId: String): o_2<Account>

    /**
     * Absence is a null summary here, not the m_2 result fetchAccountSummary uses.
     */
    fun fetchSummaryByIban(iban: String): j_2<AccountSummary?>

    /**
     * The balance is nullable; callers must handle a customer without a main balance.
     */
    fun fetchMainBalance(customerId: String): o_2<Balance?>

    fun fetchAllSummaries(): o_2<List<AccountSummary>>

    fun fetchAccountsByType(accountType: String): o_2<List<Account>>

    fun fetchBalances(iban: String): o_2<List<Balance>>
}
