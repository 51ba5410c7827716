/*
 * Exchange operations: loadRates yields Balance values, and an amount is converted to a
 * QueryResult or checked against a limit as a Boolean.
 */
package app.exchange

import account.selection.Balance
import b40.o_2
import b40.w_2
import b40.j_2
import functional.util.QueryResult
import java.math.BigDecimal

interface ExchangeInteractor {
    fun loadRates(): o_2<Balance>
    fun convertAmount(amount: BigDecimal): j_2<QueryResult>
    fun checkLimit(amount: BigDecimal): w_2<Boolean>
    fun clear()
}
