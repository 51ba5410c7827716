/*
 * Turns an optional list of monthly expenses into an optional StatementExpensesView that holds the
 * latest month, the earlier months and their average. Entries are sorted by month and their
 * expenses passed through abs() before the split, so input order does not matter. The object is
 * also an RxJava Function, so it can be passed straight to map.
 */
package app.factories.overview

import app.domain.Money
import app.domain.MonetaryValue
import app.factory.interactor.StatementExpensesView
import app.factory.interactor.StatementMonthExpenses
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.functions.Function
import java.math.BigDecimal
import java.math.RoundingMode

object OverviewTotalsMapper : Function<Optional<List<StatementMonthExpenses>>, Optional<StatementExpensesView>> {

    override fun apply(input: Optional<List<StatementMonthExpenses>>): Optional<StatementExpensesView> {
        return mapToOverviewTotals(input)
    }

    fun mapToOverviewTotals(input: Optional<List<StatementMonthExpenses>>): Optional<StatementExpensesView> {
        return when (input) {
            // An absent input stays absent rather than becoming an empty view.
            Absent -> Absent
            is Some -> {
                // A present but empty list fails the takeIf, falls to the elvis branch and yields
                // a view with no current month, no previous months and a zero average.
                optionalOf(
                    input.value
                        .takeIf { it.isNotEmpty() }
                        ?.asSequence()
                        ?.sortedBy { it.month }
                        ?.map { StatementMonthExpenses(it.month, it.expenses.abs()) }
                        ?.toList()
                        ?.let {
                            // the last (latest) month is the current one, the rest are the previous months
                            val thisMonthData: StatementMonthExpenses = it.last()
                            // Everything before the last entry counts as a previous month. A
                            // single entry leaves the list empty.
                            val previousMonthsData: List<StatementMonthExpenses> = if (it.size > 1) it.dropLast(1) else emptyList()

                            // calculate average expenses of the previous months
                            val pastMonthsAverage: BigDecimal = if (previousMonthsData.isNotEmpty()) {
                                // Sums the amounts and divides at the sum's own scale with
                                // half-even rounding. For example, 10.00 and 15.05 give 25.05 / 2
                                // = 12.525, which rounds to 12.52.
                                previousMonthsData
                                    .map { it.expenses.amount }
                                    .reduce(BigDecimal::add)
                                    .divide(previousMonthsData.size.toBigDecimal(), RoundingMode.HALF_EVEN)
                            } else {
                                // A single month has no history, so its average is zero.
                                BigDecimal.ZERO
                            }

                            // The average is labelled with the currency of the current month's entry.
                            StatementExpensesView(
                                thisMonthData,
                                previousMonthsData,
                                MonetaryValue(pastMonthsAverage, thisMonthData.expenses.currency)
                            )
                        }
                        ?: StatementExpensesView(null, emptyList(), Money.constants.zero)
                )
            }
        }
    }
}
