/*
 * Declares the account reads and writes that callers depend on, keyed by account ID, customer ID,
 * IBAN, currency or type. Most reads return o_2 and the single lookups return j_2 or w_2. The
 * writes are clearAccount and updateAccountSettings. Only the method signatures live here; every
 * implementation sits elsewhere.
 */
package account.selection

import b40.b_2
import b40.j_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.account.AccountType2
import functional.util.Optional as m_2

interface AccountDataSource {

    fun observeBalanceHidden(accountId: String): o_2<Boolean>

    fun fetchAccountAlias(accountId: String): o_2<m_2<String>>

    fun observeAllNonCompanyAccountSummaries(): o_2<List<AccountSummary>>

    fun fetchBalancesFor(accountId: String, balanceType: String): o_2<List<Balance>>

    fun observeAccountCount(customerId: String): o_2<Long>

    fun fetchTotal(iban: String): o_2<Long>

    fun clearAccount(accountId: String)

    fun fetchAccountType(accountType: String): j_2<AccountType2>

    fun fetchIban(accountId: String): j_2<String>

    /**
     * This overload and the one-argument observeBalances differ only in how many strings they
     * take. Passing two strings selects this currency and balance-type form.
     */
    fun observeBalances(currency: String, balanceType: String): o_2<List<Balance>>

    fun checkAccountFrozen(accountId: String): w_2<Boolean>

    fun observeAccounts(
        customerId: String
    ): o_2<List<Account>>

    fun observePaymentAccountCount(accountId: String): o_2<Long>

    fun getDefaultAccountId(accountId: String): j_2<String>

    fun observeAllAccountsIn(accountIds: List<String>): o_2<List<Account>>

    fun observeHiddenBalances(customerId: String): o_2<Map<String, Boolean>>

    fun observeAccountSummary(accountId: String): o_2<m_2<AccountSummary>>

    fun checkPaymentAllowed(accountId: String): w_2<Boolean>

    /**
     * A missing account comes back wrapped in m_2. observeSharedAccount instead returns Account
     * with no wrapper.
     */
    fun observeAccount(accountId: String): o_2<m_2<Account>>

    fun updateAccountSettings(customerId: String, accountId: String, showBalance: Boolean): b_2

    fun fetchSummariesForCustomer(customerId: String): o_2<List<AccountSummary>>

    fun observeSharedAccount(accountId: String): o_2<Account>

    /**
     * Absence is a null summary here, not the m_2 result observeAccountSummary uses.
     */
    fun getAccountSummary(iban: String): j_2<AccountSummary?>

    /**
     * Balance is nullable here, so callers must handle a customer with no main balance.
     */
    fun fetchMainBalance(customerId: String): o_2<Balance?>

    fun fetchAllSummaries(): o_2<List<AccountSummary>>

    fun fetchAccounts(accountType: String): o_2<List<Account>>

    /**
     * The one-string overload looks balances up by IBAN rather than by currency.
     */
    fun observeBalances(iban: String): o_2<List<Balance>>
}
