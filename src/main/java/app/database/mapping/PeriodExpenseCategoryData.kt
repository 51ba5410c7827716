/*
 * Stored row holding one customer's spending in one category over a period. It maps down to the
 * smaller domain ExpenseCategory.
 */
package app.database.mapping

import app.domain.MonetaryValue
import app.factory.interactor.ExpenseCategory as ExpenseCategory2
import java.math.BigDecimal
import org.threeten.bp.LocalDate as d_2

data class PeriodExpenseCategoryData(
    val localId: Long? = null,
    val customerId: String,
    val periodStart: d_2,
    val periodEndInclusive: d_2,
    val periodLengthInMonths: Long,
    val categoryId: Long,
    val expenses: BigDecimal,
    val currency: String,
) {
    /**
     * Keeps only the category id and the amount with its currency. The local id, customer id and
     * all period fields are dropped.
     */
    fun toDomainModel(): ExpenseCategory2 =
        ExpenseCategory2(
            categoryId = categoryId,
            expenses = MonetaryValue(
                amount = expenses,
                currency = currency
            )
        )
}
