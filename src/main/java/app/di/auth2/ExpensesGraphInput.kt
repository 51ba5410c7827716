/*
 * Builds input for the expenses graph, falling back to one shared empty input when the data can't
 * be drawn.
 */
package app.di.auth2

import com.belleto.mobile.app.overview.plugins.totals.TotalsMode
import functional.util.isZero
import java.math.BigDecimal

/**
 * Input for the [ExpensesGraphView] composed of expenses breakdown for 2 - 5 months.
 */
data class ExpensesGraphInput(
    val graphMode: TotalsMode,
    val averageTotal: BigDecimal,
    val expenses: List<MonthExpenses>,
    val maxMonthCount: Int
) {
    companion object {
        val EMPTY = ExpensesGraphInput(TotalsMode.EMPTY, BigDecimal.ZERO, emptyList(), 5)

        /**
         * Returns EMPTY for fewer than 2 or more than 5 months, or for a zero average. For
         * example, 3 months averaging 120 give REGULAR mode with maxMonthCount 5.
         */
        fun create(averageTotal: BigDecimal, expenses: List<MonthExpenses>) =
            when {
                (expenses.size !in 2..5 || averageTotal.isZero()) -> EMPTY
                else -> ExpensesGraphInput(TotalsMode.REGULAR, averageTotal, expenses, 5)
            }
    }
}
