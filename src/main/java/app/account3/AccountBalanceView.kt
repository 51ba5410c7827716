package app.account3

import account.selection.Balance
import app.db.AccountDataTable
import app.db.BalanceDataTable
import app.db.QueryResults
import app.db.columns
import app.db.newSelectQuery

/**
 * One row of the balance query: an account joined with one of its balance rows.
 */
data class AccountBalanceView(
  val accountId: String,
  val customerId: String,
  val currency: String,
  val balance: BalanceData
) {

  /**
   * Converts the joined balance row into the Balance item.
   */
  fun balanceStream(): Balance = balance.toBalanceItem()

  /**
   * The left join keeps accounts even when they have no balance row. Descending on the
   * main-currency match puts true before false.
   */
  companion object {
    // Accounts with their balances, the main currency's balance first, then by currency.
    @JvmField
    val query: QueryResults<AccountData, Any> = newSelectQuery()
        .columns(
            AccountDataTable.accountId withName "account_id",
            AccountDataTable.customerId withName "customer_id",
            BalanceDataTable.currencyColumn withName "currency",
            BalanceDataTable.all()
        )
        .from(AccountDataTable)
        .leftJoin(
            BalanceDataTable.on(
                AccountDataTable.accountId.`is`(BalanceDataTable.accountIdColumn)
            )
        )
        .orderBy(
            BalanceDataTable.currencyColumn.`is`(AccountDataTable.mainCurrency).desc(),
            BalanceDataTable.currencyColumn.asc()
        )
        .compile()
  }
}
