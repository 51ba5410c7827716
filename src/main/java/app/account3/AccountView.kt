/*
 * Turns one row of the joined account and balance query into an account for the selection model.
 * The compiled query in the companion pairs each account with its balance row in the account's
 * main currency. A correlated subquery adds how many balance rows the account has. Each result row
 * fills an AccountView. createItem then builds a current, credit or savings account from it
 * according to accountType, and converts mainBalance through BalanceData.toBalanceItem.
 */
package app.account3

import account.selection.Account
import account.selection.SavingsGoal
import com.siimkinks.sqlitemagic.AS
import app.db.AccountDataTable.ACCOUNT_DATA
import app.db.BalanceDataTable.BALANCE_DATA
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.COLUMNS
import com.siimkinks.sqlitemagic.CompiledSelect
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.LEFT_JOIN
import com.siimkinks.sqlitemagic.ON
import com.siimkinks.sqlitemagic.ORDER_BY
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.Select.count
import com.siimkinks.sqlitemagic.WHERE
import com.belleto.mobile.data.account.AccountType

/**
 * accountId, customerId, accountType and paymentAllowed are read from the query's aliased columns,
 * not through account, while balanceCount comes from the subquery column balance_count.
 */
data class AccountView(
    val account: AccountData,
    val mainBalance: BalanceData,
    val accountId: String,
    val customerId: String,
    val accountType: AccountType,
    val paymentAllowed: Boolean,
    val balanceCount: Long
) {
    /**
     * Every branch copies the same identity, IBAN, alias and balance fields. balanceCount is
     * narrowed with toInt, which keeps only the low 32 bits of the Long.
     */
    fun createItem(): Account {
        // Because this when is the returned expression and has no else, it must cover every
        // AccountType value to compile.
        return when (accountType) {
            AccountType.CURRENT -> {
                Account.CurrentAccount(
                    accountId = accountId,
                    customerId = customerId,
                    isDefault = account.isDefault,
                    mainBalance = mainBalance.toBalanceItem(),
                    balanceCount = balanceCount.toInt(),
                    iban = account.iban,
                    alias = account.alias,
                    paymentAllowed = paymentAllowed
                )
            }
            // Takes the same fields as the current branch, so credit-specific figures reach the
            // item only through mainBalance.
            AccountType.CREDIT -> {
                Account.CreditAccount(
                    accountId = accountId,
                    customerId = customerId,
                    isDefault = account.isDefault,
                    mainBalance = mainBalance.toBalanceItem(),
                    balanceCount = balanceCount.toInt(),
                    iban = account.iban,
                    alias = account.alias,
                    paymentAllowed = paymentAllowed
                )
            }
            AccountType.SAVINGS -> {
                // The goal is null only when both description and amount are null, so a
                // description with a null amount still gives a SavingsGoal whose amount is null.
                val savingsGoal = when {
                    account.savingsGoalDescription == null && account.savingsGoalAmount == null -> null
                    else -> SavingsGoal(
                        description = account.savingsGoalDescription,
                        amount = account.savingsGoalAmount
                    )
                }
                // A null isRoundupEnabled in the stored account is shown as false.
                Account.SavingsAccount(
                    accountId = accountId,
                    customerId = customerId,
                    isDefault = account.isDefault,
                    mainBalance = mainBalance.toBalanceItem(),
                    balanceCount = balanceCount.toInt(),
                    iban = account.iban,
                    alias = account.alias,
                    paymentAllowed = paymentAllowed,
                    goal = savingsGoal,
                    isRoundupEnabled = account.isRoundupEnabled ?: false
                )
            }
        }
    }

    companion object {
        // Accounts joined with their main-currency balance, plus the number of balances per account
        @JvmField val compiledQuery: CompiledSelect<AccountData, Any> = SELECT
            .COLUMNS(arrayOf(
                ACCOUNT_DATA.all(),
                BALANCE_DATA.all(),
                ACCOUNT_DATA.ACCOUNT_ID.AS("account_id"),
                ACCOUNT_DATA.CUSTOMER_ID.AS("customer_id"),
                ACCOUNT_DATA.TYPE.AS("account_type"),
                ACCOUNT_DATA.PAYMENT_ALLOWED.AS("payment_allowed"),
                SELECT
                    .COLUMN(count())
                    .FROM(BALANCE_DATA)
                    .WHERE(BALANCE_DATA.ACCOUNT_ID.IS(ACCOUNT_DATA.ACCOUNT_ID))
                    .toColumn("balance_count")
            ))
            .FROM(ACCOUNT_DATA)
            .LEFT_JOIN(
                BALANCE_DATA.ON(
                    ACCOUNT_DATA.ACCOUNT_ID.IS(BALANCE_DATA.ACCOUNT_ID))
            )
            .WHERE(ACCOUNT_DATA.MAIN_CURRENCY.IS(BALANCE_DATA.CURRENCY))
            .ORDER_BY(ACCOUNT_DATA.ORDERING.asc())
            .compile()
    }
}
