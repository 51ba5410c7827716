/*
 * Implements AccountDataSource over stored account rows, account views, balance views, summary
 * views and per-account local preference rows, each read through a k3_2 chain filtered on customer
 * id, account id, IBAN, currency, type or flag columns. Reading methods turn rows into Account,
 * Balance and AccountSummary items with companion helpers, and the optional-result helpers pair
 * each mapping with a value such as Absent, false or an empty map. observeSharedAccount combines
 * observeAccounts with the sharedAccountId preference that clearAccount writes, so a stored id
 * steers which account is emitted. updateAccountSettings hands a SetBalanceHiddenCallable to
 * b_2.s, and that callable reads and rewrites one preference row between d4_2 calls.
 */
package app.account3

import account.selection.Account
import account.selection.AccountDataSource
import account.selection.AccountSummary
import account.selection.Balance
import app.preferences3.AppPreferences
import app.preferences3.Preference
import b40.b_2
import b40.j_2
import b40.o_2
import b40.w_2
import b50.e_2
import com.belleto.mobile.business.account.AccountType2
import com.belleto.mobile.data.account.AccountType
import com.belleto.mobile.data.customer.CustomerType
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import functional.util.presentValuesOfSingle
import app.db.d4_2
import app.db.f4_2
import app.db.k3_2
import app.db.l3_2
import java.util.concurrent.Callable

/**
 * appPreferences is not kept as a field; it is used only to create the sharedAccountId preference.
 */
class AccountRepository(appPreferences: AppPreferences) : AccountDataSource {

    // ACCOUNT_ID of the customer's accounts, default account first, then by LOCAL_ID
    override fun getDefaultAccountId(customerId: String): j_2<String> {
        val accountData = ma.b_2.u
        return k3_2.a(k3_2.d(), accountData.i)
            .c(accountData)
            .l(accountData.j.q(customerId))
            .j(accountData.m.k(),
                accountData.h.h() )
            .g()
            .a()
            .E1()
    }

    // number of the customer's accounts
    override fun observeAccountCount(customerId: String): o_2<Long> {
        val accountData = ma.b_2.u
        return k3_2.c(k3_2.d(), accountData)
            .l(accountData.j.q(customerId))
            .d()
            .a()
            .D1()
    }

    // number of the customer's savings accounts
    override fun fetchTotal(customerId: String): o_2<Long> {
        val accountData = ma.b_2.u
        // Adds the AccountType.SAVINGS condition to the customer filter that observeAccountCount
        // uses on its own.
        return k3_2.c(k3_2.d(), accountData)
            .l(accountData.j.q(customerId).c(
                accountData.n.q(AccountType.SAVINGS)
            ))
            .d()
            .a()
            .D1()
    }

    // balance of the account in its main currency
    override fun fetchMainBalance(accountId: String): o_2<Balance?> {
        val balanceData = ma.o_2.m
        val accountData = ma.b_2.u
        // Links balance rows to account rows through accountData.i and balanceData.h, then keeps
        // the rows for accountId whose balanceData.j matches accountData.o; the row is mapped with
        // BalanceWithDatesView::toBalanceItem, hence the nullable Balance.
        return k3_2.c(k3_2.d(), balanceData)
            .j(
                accountData
                    .h(accountData.i.r(balanceData.h))
            )
            .l(
                balanceData.j.r(accountData.o).c(
                balanceData.h.q(accountId)
            )
            )
            .g()
            .a()
            .D1()
            .w0(BalanceWithDatesView::toBalanceItem)
    }

    override fun observeBalances(customerId: String): o_2<List<Balance>> {
        val balanceView = ma.a_2.k
        // Filters only on the customer column, unlike fetchBalancesFor and the currency overload,
        // so every balance row of the customer goes through toBalances.
        return k3_2.c(k3_2.d(), balanceView)
            .l(balanceView.i.q(customerId))
            .f()
            .D1()
            .w0(::toBalances)
    }

    override fun fetchAccountAlias(accountId: String): o_2<Optional<String>> {
        val accountData = ma.b_2.u
        return k3_2.a(k3_2.d(), accountData.l)
            .c(accountData)
            .l(accountData.i.q(accountId))
            .g()
            .a()
            .j1(::aliasOptionalQuery)
    }

    override fun fetchBalancesFor(customerId: String, accountId: String): o_2<List<Balance>> {
        val balanceView = ma.a_2.k
        // Narrows the customer filter of observeBalances with balanceView.h; toBalancesByCustomer
        // has the same body as toBalances.
        return k3_2.c(k3_2.d(), balanceView)
            .l(balanceView.i.q(customerId).c(
                balanceView.h.q(accountId)
            ))
            .f()
            .D1()
            .w0(::toBalancesByCustomer)
    }

    override fun fetchIban(accountId: String): j_2<String> {
        val accountData = ma.b_2.u
        // Reads only the accountData.k column of the row whose accountData.i equals accountId.
        return k3_2.a(k3_2.d(), accountData.k)
            .c(accountData)
            .l(accountData.i.q(accountId))
            .g()
            .a()
            .E1()
    }

    // whether the customer has a savings account with round-up enabled
    override fun checkPaymentAllowed(customerId: String): w_2<Boolean> {
        val accountData = ma.b_2.u
        // Three conditions (customer, SAVINGS type, flag t set to true) go into one count, and
        // isPositive turns that count into the answer: 0 gives false, 2 gives true.
        return k3_2.a(k3_2.d(), accountData.i)
            .c(accountData)
            .l(accountData.j.q(customerId).c(
                accountData.n.q(AccountType.SAVINGS).c(
                accountData.t.q(true)
            )
            ))
            .d()
            .a()
            .F1(0L)
            .A({ it.isPositive() })
    }

    override fun fetchAccountType(accountId: String): j_2<AccountType2> {
        val accountData = ma.b_2.u
        // The stored AccountType is converted with toAccountBusinessType, because
        // AccountDataSource declares AccountType2 here.
        return k3_2.a(k3_2.d(), accountData.n)
            .c(accountData)
            .l(accountData.i.q(accountId))
            .g()
            .a()
            .E1()
            .x(AccountType::toAccountBusinessType)
    }

    // the customer's accounts that allow payments
    override fun fetchAccounts(customerId: String): o_2<List<Account>> {
        val accountView = ma.g_2.k
        // Requires accountView.j to be true in addition to the customer filter, while
        // observeAccounts returns every account of the customer.
        return k3_2.c(k3_2.d(), accountView)
            .l(accountView.i.q(customerId).c(
                accountView.j.q(true)
            ))
            .f()
            .D1()
            .w0(::toAccountList)
    }

    // whether the balance of the account is hidden, false without stored preference
    override fun observeBalanceHidden(accountId: String): o_2<Boolean> {
        val preferenceData = ma.d_2.j
        // Keyed by accountId alone, the same key SetBalanceHiddenCallable uses when it reads
        // before writing.
        return k3_2.c(k3_2.d(), preferenceData)
            .l(preferenceData.h.q(accountId))
            .g()
            .a()
            .j1(::isBalanceHiddenQuery)
    }

    override fun observeAccountSummary(accountId: String): o_2<Optional<AccountSummary>> {
        val summaryView = ma.e_2.l
        // summaryOptionalQuery wraps the mapped summary with optionalOf and pairs it with Absent.
        return k3_2.c(k3_2.d(), summaryView)
            .l(summaryView.h.q(accountId))
            .g()
            .a()
            .j1(::summaryOptionalQuery)
    }

    override fun fetchAllSummaries(): o_2<List<AccountSummary>> {
        // No filter is applied, so summaries of every customer are returned, mapped by
        // toAccountSummaries.
        return k3_2.c(k3_2.d(), ma.e_2.l)
            .f()
            .D1()
            .w0(::toAccountSummaries)
    }

    override fun observeAllAccountsIn(accountIds: List<String>): o_2<List<Account>> {
        // An empty list throws IllegalArgumentException at call time, before any chain is built,
        // so callers must check first; a non-empty list is passed whole to accountView.h.p.
        return if(!accountIds.isEmpty()) {
            val accountView = ma.g_2.k
            k3_2.c(k3_2.d(), accountView)
                .l(accountView.h.p(accountIds))
                .f()
                .D1()
                .w0(::toAccountsByIds)
        }
        else throw IllegalArgumentException("Account ids cannot be empty")
    }

    /**
     * The preferred account id that observeSharedAccount combines with the account list. The default value
     * applies until clearAccount first stores an id.
     */
    private val sharedAccountId: Preference<String> = appPreferences.getStringWithDefault(
        SHARED_ACCOUNT_ID, ""
    )

    /**
     * Stores the given id as the preferred id, which observeSharedAccount then tries first. A different
     * account is picked only if no account in the list carries this id.
     */
    override fun clearAccount(accountId: String) {
        // Any string is stored as is, including an id that matches no account;
        // observeSharedAccount then falls back to the default or first account.
        sharedAccountId.set(accountId)
    }

    override fun observeBalances(customerId: String, currency: String): o_2<List<Balance>> {
        val balanceView = ma.a_2.k
        // Same as observeBalances with an added currency condition on balanceView.j, mapped by
        // toBalancesByCurrency.
        return k3_2.c(k3_2.d(), balanceView)
            .l(balanceView.i.q(customerId).c(
                balanceView.j.q(currency)
            ))
            .f()
            .D1()
            .w0(::toBalancesByCurrency)
    }

    // balance-hidden flags of the customer's accounts, keyed by account id
    override fun observeHiddenBalances(customerId: String): o_2<Map<String, Boolean>> {
        val preferenceData = ma.d_2.j
        // Filters preference rows by the customer column preferenceData.i; balanceHiddenMapQuery
        // builds the map with toBalanceHiddenMap and pairs it with an empty map.
        return k3_2.c(k3_2.d(), preferenceData)
            .l(preferenceData.i.q(customerId))
            .f()
            .j1(::balanceHiddenMapQuery)
    }

    // whether round-up is enabled for the account, false if not found
    override fun checkAccountFrozen(accountId: String): w_2<Boolean> {
        val accountData = ma.b_2.u
        // Reads the same flag column t that checkPaymentAllowed requires, with false handed to F1.
        return k3_2.a(k3_2.d(), accountData.t)
            .c(accountData)
            .l(accountData.i.q(accountId))
            .g()
            .a()
            .F1(false)
    }

    override fun observeAccounts(customerId: String): o_2<List<Account>> {
        val accountView = ma.g_2.k
        // This list feeds observeSharedAccount, so a change to its filter also changes which
        // account is shared.
        return k3_2.c(k3_2.d(), accountView)
            .l(accountView.i.q(customerId))
            .f()
            .D1()
            .w0(::toAccounts)

    }

    override fun getAccountSummary(iban: String): j_2<AccountSummary?> {
        val summaryView = ma.e_2.l
        // Looks up by the IBAN column summaryView.j and maps with
        // AccountSummaryView::toAccountSummary, hence the nullable result.
        return k3_2.c(k3_2.d(), summaryView)
            .l(summaryView.j.q(iban))
            .g()
            .a()
            .E1()
            .x(AccountSummaryView::toAccountSummary)

    }

    // number of the customer's accounts that allow payments
    override fun observePaymentAccountCount(customerId: String): o_2<Long> {
        val accountData = ma.b_2.u
        // Counts stored rows with accountData.q set to true, a different column from the
        // accountView.j flag that fetchAccounts filters on.
        return k3_2.c(k3_2.d(), accountData)
            .l(accountData.j.q(customerId).c(
                accountData.q.q(true)
            ))
            .d()
            .a()
            .D1()
    }

    override fun fetchSummariesForCustomer(customerId: String): o_2<List<AccountSummary>> {
        // Filters summaries on summaryView.i; toCustomerAccountSummaries has the same body as
        // toAccountSummaries.
        val summaryView = ma.e_2.l
        return k3_2.c(k3_2.d(), summaryView)
            .l(summaryView.i.q(customerId))
            .f()
            .D1()
            .w0(::toCustomerAccountSummaries)
    }

    override fun observeSharedAccount(customerId: String): o_2<Account> {
        val accountsStream = observeAccounts(customerId)
        val preferredIdStream = sharedAccountId.observe()

        // Example with accounts A, B (default) and C: stored id C gives C, stored id X gives B,
        // and without a default X gives A; an empty list leaves null for optionalOf.
        return e_2.a_5.a(accountsStream, preferredIdStream)
            .w0 { (accounts, accountId) ->
            optionalOf(
                accounts.firstOrNull { it.accountId == accountId } ?: // first, try to find the correct account by the selected accountID 
                    (accounts.firstOrNull { it.isDefault } ?: // otherwise, find the default account
                        accounts.firstOrNull())) // otherwise, get the first account
        }.presentValuesOfSingle() // pass on present values only
    }

    override fun updateAccountSettings(customerId: String, accountId: String, isBalanceHidden: Boolean): b_2 {
        // Passes accountId before customerId to match the constructor order, which differs from
        // this method's parameter order.
        return b_2.s(SetBalanceHiddenCallable(accountId, customerId, isBalanceHidden))
    }

    // summaries of all accounts whose customer is not a company
    override fun observeAllNonCompanyAccountSummaries(): o_2<List<AccountSummary>> {
        val summaryView = ma.e_2.l
        // toSummaryNotCompany has the same body as toAccountSummaries; only the filter on
        // summaryView.k differs.
        return k3_2.c(k3_2.d(), summaryView)
            .l(summaryView.k.s( CustomerType.COMPANY))
            .f()
            .D1()
            .w0(::toSummaryNotCompany)
    }

    override fun observeAccount(accountId: String): o_2<Optional<Account>> {
        val accountView = ma.g_2.k
        // toAccountOptionalQuery pairs the optionalOf mapping with Absent, like the alias and
        // summary helpers.
        return k3_2.c(k3_2.d(), accountView)
            .l(accountView.h.q(accountId))
            .g()
            .a()
            .j1(::toAccountOptionalQuery)

    }

    /**
     * Holds the three values until call; each call repeats the same read and write, so a second
     * call with the same values stores the same flag.
     */
    private class SetBalanceHiddenCallable(private val accountId: String,
                                           private val customerId: String,
                                           private val isBalanceHidden: Boolean) : Callable<Unit> {
        
        // loads the stored preference (or a new one) and persists it with the new flag in one transaction
        private fun updatePreference() {
            // x0 is reached only when the read and the save both return normally, while P0 in
            // finally runs on every path, including when either throws.
            val transaction = d4_2.d()
            try {
                val preferenceData = ma.d_2.j
                // Looked up by accountId alone, so an existing row keeps its stored customerId
                // even if the caller passes another.
                val storedPreference: AccountLocalPreferenceData? = k3_2.c(k3_2.d(), preferenceData)
                    .l(preferenceData.h.q(accountId))
                    .g()
                    .b()

                // Built on every call but used only when no row exists for accountId; its other
                // fields take the constructor defaults of AccountLocalPreferenceData.
                val defaultPreference = AccountLocalPreferenceData(accountId = accountId,
                                                                   customerId = customerId)

                // copy keeps every other field and replaces only isBalanceHidden: a stored row
                // with false and a new flag of true becomes true, and a missing row becomes a new
                // row for accountId and customerId.
                val updatedPreference = (storedPreference ?: defaultPreference).copy(isBalanceHidden = isBalanceHidden)

                f4_2.a_2.f(updatedPreference).b()

                transaction.x0()
            } finally {
                transaction.P0()
            }
        }

        override fun call() {
            updatePreference()
        }
    }

    companion object {
        /**
         * Key under which appPreferences keeps the shared account id.
         */
        private const val SHARED_ACCOUNT_ID = "sharedAccountIdPreference"

        /**
         * Wraps a found alias with optionalOf and hands Absent to j, so the stream element is
         * always an Optional.
         */
        private fun aliasOptionalQuery(query: l3_2<String>) =
            query.g()
                .x(::optionalOf)
                .j(Absent)
                .I()

        /**
         * Maps a preference row to its isBalanceHidden flag and hands false to j.
         */
        private fun isBalanceHiddenQuery(q: l3_2<AccountLocalPreferenceData>) =
            q.g()
                .x((AccountLocalPreferenceData::isBalanceHidden))
                .j(false)
                .I()

        private fun balanceHiddenMapQuery(q: l3_2<List<AccountLocalPreferenceData>>) =
            q.g()
                .x(::toBalanceHiddenMap)
                .j(mapOf())
                .I()

        private fun toAccountSummaryOptional(view: AccountSummaryView): Optional<AccountSummary> {
            return optionalOf(view.toAccountSummary())
        }

        private fun summaryOptionalQuery(query: l3_2<AccountSummaryView>): o_2<Optional<AccountSummary>> =
            query.g()
                .x(::toAccountSummaryOptional)
                .j(Absent)
                .I()

        private fun toAccountList(it: List<AccountView>) = toAccounts(it)

        /**
         * associate keeps the last pair for a repeated accountId, so two rows for one account
         * leave only the later flag.
         */
        private fun toBalanceHiddenMap(preferenceDatas: List<AccountLocalPreferenceData>) =
            preferenceDatas.associate { Pair(it.accountId, it.isBalanceHidden) }

        /**
         * Strictly greater than zero, so a count of 0 gives false.
         */
        private fun Long.isPositive() = this > 0L

        private fun toAccountOptional(it: AccountView) = optionalOf(it.createItem())

        private fun toAccountOptionalQuery(it: l3_2<AccountView>) = it.g()
            .x(::toAccountOptional)
            .j(Absent)
            .I()

        private fun toAccountSummaries(summaries: List<AccountSummaryView>): List<AccountSummary> =
            summaries.map(AccountSummaryView::toAccountSummary)

        private fun toCustomerAccountSummaries(summaries: List<AccountSummaryView>): List<AccountSummary> =
            summaries.map(AccountSummaryView::toAccountSummary)

        /**
         * toAccountList, toAccountsByIds and this function all map with AccountView::createItem.
         */
        private fun toAccounts(accounts: List<AccountView>) = accounts.map(AccountView::createItem)

        private fun toAccountsByIds(accounts: List<AccountView>) = accounts.map(AccountView::createItem)

        private fun toSummaryNotCompany(summaries: List<AccountSummaryView>) = summaries.map(AccountSummaryView::toAccountSummary)

        /**
         * toBalancesByCurrency, toBalancesByCustomer and toBalances share this body, each mapping
         * with AccountBalanceView::balanceStream.
         */
        private fun toBalancesByCurrency(balances: List<AccountBalanceView>) = balances.map(AccountBalanceView::balanceStream)

        private fun toBalancesByCustomer(balances: List<AccountBalanceView>) = balances.map(AccountBalanceView::balanceStream)

        private fun toBalances(balances: List<AccountBalanceView>) = balances.map(AccountBalanceView::balanceStream)
    }
}
