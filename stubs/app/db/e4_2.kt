@file:Suppress("ClassName", "FunctionName")

package app.db

import app.account3.AccountData
import app.account3.AccountDataMapper
import app.account3.BalanceData
import app.account3.BalanceMapper
import sqlitemagic.EntityOperation
import sqlitemagic.insertAll

/*
 * Stand-in for sqlitemagic's generated operations on account_data and balance_data (the library's
 * code generator is not run), under the short names SyncingAccountRepository calls: a_2 persists
 * several rows (each updated by the given unique column, else inserted), b_2 inserts one, c_2
 * updates one by the given column; j4_2 inserts balances. Each runs on b(), in one transaction,
 * bound by the first commit's AccountDataMapper and BalanceMapper.
 */

private const val ACCOUNT_COLUMNS = "account_id, customer_id, iban, alias, is_default, type, main_currency, " +
    "ordering, payment_allowed, savings_goal_description, savings_goal_amount, is_roundup_enabled"

/** Updates the row whose value in column equals the account's; the number of rows changed. */
private fun update(account: AccountData, column: Column<*, *, *, *, *>): Long {
    val database = Database2.getDatabase()
    val assignments = ACCOUNT_COLUMNS.split(",").joinToString(", ") { it.trim() + "=?" }
    val changed = database.compileStatement("UPDATE account_data SET $assignments WHERE ${column.name}=?").use { statement ->
        AccountDataMapper.bindUpdate(statement, account)
        AccountDataMapper.bindColumn(statement, 13, column.name, account)
        statement.executeUpdateDelete().toLong()
    }
    if (changed > 0) database.notifyChange("account_data")
    return changed
}

object e4_2 {
    class a_2 private constructor(private val accounts: Iterable<AccountData>, private val column: Column<*, *, *, *, *>?) {
        fun e(column: Column<*, *, *, *, *>) = a_2(accounts, column)

        fun b(): Long {
            val key = checkNotNull(column) { "persist without its unique column" }
            val transaction = Database2.getDatabase().beginTransaction()
            try {
                val missing = accounts.filter { update(it, key) == 0L }
                insertAll("account_data", ACCOUNT_COLUMNS, missing, AccountDataMapper::bindInsert).execute()
                transaction.setTransactionSuccessful()
            } finally {
                transaction.endTransaction()
            }
            return accounts.count().toLong()
        }

        companion object {
            fun g(accounts: Iterable<AccountData>) = a_2(accounts, null)
        }
    }

    object b_2 {
        fun c(account: AccountData): EntityOperationB =
            EntityOperationB(insertAll("account_data", ACCOUNT_COLUMNS, listOf(account), AccountDataMapper::bindInsert))
    }

    class c_2 private constructor(private val account: AccountData) {
        fun d(column: Column<*, *, *, *, *>) = EntityOperationB(EntityOperation { update(account, column) })

        companion object {
            fun f(account: AccountData) = c_2(account)
        }
    }
}

/** An operation that runs on b(), as the short-named generated code calls it. */
class EntityOperationB(private val operation: EntityOperation) {
    fun b(): Long = operation.execute()
}

object j4_2 {
    fun a(balances: Iterable<BalanceData>) = EntityOperationB(insertAll("balance_data",
        "account_id, customer_id, currency, available_funds, credit, deposit, reserved", balances, BalanceMapper::bindBalance))
}
