/*
 * Sealed set of rows for the expense list: totals, a header, plain or titled category rows, and a
 * separator. Titles are functions taking Resources rather than ready text.
 */
package app.pfm.ui

import android.content.res.Resources
import app.domain.Money
import expensedetails.ExpenseCategory2

sealed class PfmListItem {
    data class TotalsItem(val totalExpenses: Money, val totalIncome: Money): PfmListItem()
    data class HeaderTitleItem(val headerTitle: (resources: Resources) -> CharSequence) : PfmListItem()
    data class CategoryItem(val category: ExpenseCategory2, val percentage: Float) : PfmListItem()
    data class TitledCategoryItem(val category: ExpenseCategory2, val title: (resources: Resources) -> CharSequence) : PfmListItem()
    object SeparatorItem : PfmListItem()
}
