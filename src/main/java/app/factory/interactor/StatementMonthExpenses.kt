package app.factory.interactor

import app.domain.MonetaryValue
import org.threeten.bp.LocalDate as d_2

/**
 * The expenses attributed to a particular month.
 */
data class StatementMonthExpenses(val month: d_2, val expenses: MonetaryValue)
