/*
 * Builds a compiled query that gives, for each account, its id together with the reserved amount
 * and currency of its balance in the account's main currency. This is the same join that the
 * account view uses, trimmed to three aliased columns.
 */
package app.account3

import com.siimkinks.sqlitemagic.AS
import app.db.AccountDataTable.ACCOUNT_DATA
import app.db.BalanceDataTable.BALANCE_DATA
import com.siimkinks.sqlitemagic.COLUMNS
import com.siimkinks.sqlitemagic.CompiledSelect
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.LEFT_JOIN
import com.siimkinks.sqlitemagic.ON
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE

class BalanceQuery {
    /**
     * As in the account view, the WHERE on the balance currency drops any account without a
     * main-currency balance. The query has no ORDER_BY, so the row order is not fixed.
     */
    companion object {
        // Reserved amount of each account's main-currency balance
        @JvmField val compiledQuery: CompiledSelect<AccountData, Any> = SELECT
            .COLUMNS(arrayOf(
                ACCOUNT_DATA.ACCOUNT_ID.AS("account_id"),
                BALANCE_DATA.RESERVED.AS("reserved"),
                BALANCE_DATA.CURRENCY.AS("currency")
            ))
            .FROM(ACCOUNT_DATA)
            .LEFT_JOIN(
                BALANCE_DATA.ON(
                ACCOUNT_DATA.ACCOUNT_ID.IS(BALANCE_DATA.ACCOUNT_ID))
            )
            .WHERE(ACCOUNT_DATA.MAIN_CURRENCY.IS(BALANCE_DATA.CURRENCY))
            .compile()
    }
}
