/*
 * Reads one summary row per account from a single precompiled SQL select. Each account is joined
 * with its customer, and all of its balances are folded into one text column. Rows come back
 * sorted by the account ordering column, ascending. toAccountSummary then maps a row to the
 * selection layer's AccountSummary, converting the stored account and customer enums into business
 * types.
 */
package app.account3

import account.selection.AccountSummary
import com.belleto.mobile.data.account.AccountType
import com.belleto.mobile.data.customer.CustomerType
import com.siimkinks.sqlitemagic.AS
import app.db.AccountDataTable.ACCOUNT_DATA
import app.db.BalanceDataTable.BALANCE_DATA
import com.siimkinks.sqlitemagic.COLUMN
import com.siimkinks.sqlitemagic.COLUMNS
import app.db.Column
import app.db.CustomerDataTable.CUSTOMER_DATA
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.LEFT_JOIN
import com.siimkinks.sqlitemagic.ON
import com.siimkinks.sqlitemagic.ORDER_BY
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.Select.concat
import com.siimkinks.sqlitemagic.Select.groupConcat
import com.siimkinks.sqlitemagic.WHERE
import com.siimkinks.sqlitemagic.asColumn
import com.siimkinks.sqlitemagic.isNotNull

/**
 * Row shape of summaryQuery; each property matches a selected column alias in snake_case, such as
 * customerName for customer_name.
 */
internal data class AccountSummaryView(
    val accountId: String,
    val customerId: String,
    val iban: String,
    val alias: String?,
    val isDefault: Boolean,
    val accountType: AccountType,
    val customerName: String,
    val customerType: CustomerType,
    val balancesSummary: String,
) {

    /**
     * Groups the three customer columns into SimpleCustomerInfo and passes the balances text
     * through unchanged.
     */
    fun toAccountSummary(): AccountSummary = AccountSummary(
        accountId = accountId,
        customer = SimpleCustomerInfo(
            id = customerId,
            name = customerName,
            type = customerType.toCustomerBusinessType(),
        ),
        iban = iban,
        alias = alias,
        isDefault = isDefault,
        accountType = accountType.toAccountBusinessType(),
        balancesSummary = balancesSummary,
    )

    /**
     * The filter on CUSTOMER_DATA.LOCAL_ID after the left join drops accounts with no matching
     * customer, so every row has a customer name and type. An account holding 100 EUR and 50 USD
     * gets the balances_summary "100 EUR, 50 USD".
     */
    companion object {
        // Compiled once when the companion is initialized; @JvmField exposes it to Java as a plain
        // static field.
        @JvmField
        val summaryQuery = (SELECT
                COLUMNS
                arrayOf(
                    ACCOUNT_DATA.ACCOUNT_ID AS "account_id",
                    ACCOUNT_DATA.CUSTOMER_ID AS "customer_id",
                    ACCOUNT_DATA.IBAN AS "iban",
                    ACCOUNT_DATA.ALIAS AS "alias",
                    ACCOUNT_DATA.IS_DEFAULT AS "is_default",
                    ACCOUNT_DATA.TYPE AS "account_type",
                    CUSTOMER_DATA.NAME AS "customer_name",
                    CUSTOMER_DATA.TYPE AS "customer_type",
                    // all balances of the account as "<funds> <currency>", separated by ", "
                    (SELECT
                            COLUMN
                            groupConcat(
                                concat(BALANCE_DATA.AVAILABLE_FUNDS, " ".asColumn, BALANCE_DATA.CURRENCY) as Column<*, *, *, Any, Any>,
                                ", ")
                            FROM BALANCE_DATA
                            WHERE (BALANCE_DATA.ACCOUNT_ID IS ACCOUNT_DATA.ACCOUNT_ID))
                        .toColumn("balances_summary"))
                FROM ACCOUNT_DATA
                LEFT_JOIN (CUSTOMER_DATA ON (ACCOUNT_DATA.CUSTOMER_ID IS CUSTOMER_DATA.CUSTOMER_ID))
                WHERE CUSTOMER_DATA.LOCAL_ID.isNotNull
                ORDER_BY ACCOUNT_DATA.ORDERING.asc())
            .compile()
    }
}
