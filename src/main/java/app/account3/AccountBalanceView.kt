/*
 * Pairs an account's ids and a currency with that currency's BalanceData row. The companion holds
 * a compiled SQLite query that joins account rows to their balance rows.
 */
package app.account3

import account.selection.Balance
import app.db.AccountDataTable.ACCOUNT_DATA
import app.db.BalanceDataTable.BALANCE_DATA
import app.db.QueryResults
import com.siimkinks.sqlitemagic.*

data class AccountBalanceView(
  val accountId: String,
  val customerId: String,
  val currency: String,
  val balance: BalanceData
) {

  // Returns a single Balance converted by toBalanceItem.
  fun balanceStream(): Balance = balance.toBalanceItem()

  // LEFT_JOIN keeps accounts that have no balance rows. The boolean match sorts descending, so
  // true comes first: for main currency EUR with EUR, USD and CHF balances, the order is EUR, CHF,
  // USD.
  companion object {
    // Accounts with their balances, the main currency's balance first, then by currency.
    @JvmField
    val query: QueryResults<AccountData, Any> = (SELECT
        COLUMNS arrayOf(
            ACCOUNT_DATA.ACCOUNT_ID AS "account_id",
            ACCOUNT_DATA.CUSTOMER_ID AS "customer_id",
            BALANCE_DATA.CURRENCY AS "currency",
            BALANCE_DATA.all()
        )
        FROM ACCOUNT_DATA
        LEFT_JOIN (BALANCE_DATA ON (ACCOUNT_DATA.ACCOUNT_ID IS BALANCE_DATA.ACCOUNT_ID)))
        .orderBy(
            (BALANCE_DATA.CURRENCY IS ACCOUNT_DATA.MAIN_CURRENCY).desc(),
            BALANCE_DATA.CURRENCY.asc()
        )
        .compile()
  }
}
