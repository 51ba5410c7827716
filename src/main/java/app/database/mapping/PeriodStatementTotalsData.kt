/*
 * Stored row with one customer's expense and income totals for a period. It is reduced to a
 * per-month expense entry for the domain.
 */
package app.database.mapping

import app.domain.MonetaryValue
import app.factory.interactor.StatementMonthExpenses
import java.math.BigDecimal
import org.threeten.bp.LocalDate as d_2

data class PeriodStatementTotalsData(
    val localId: Long? = null,
    val customerId: String,
    val periodStart: d_2,
    val periodEndInclusive: d_2,
    val periodLengthInMonths: Long,
    val expenses: BigDecimal,
    val income: BigDecimal,
    val currency: String,
) {
    /**
     * Only periodStart becomes the month. periodEndInclusive, periodLengthInMonths and income are
     * not carried into the domain model.
     */
    fun toDomainModel(): StatementMonthExpenses =
        StatementMonthExpenses(
            month = periodStart,
            expenses = MonetaryValue(
                amount = expenses,
                currency = currency
            )
        )
}
