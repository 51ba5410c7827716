/*
 * Turns statement expense data into parcelable details and binds one category to its views.
 * toExpenseDetails converts both totals and passes the category list to mapToExpenseCategories.
 * That function builds a Categorized entry with looked-up color, icon and name when a category is
 * present, and an Uncategorized entry otherwise. bindExpenseCategory later reads those fields back
 * to fill an icon, a name label and an amount label.
 */
package expensedetails

import android.content.res.ColorStateList
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common2.toParcelableMoney
import app.factory.interactor.EnrichedExpenseCategory
import app.factory.interactor.EnrichedStatementDetailedExpenses
import app.main.injection.formatAmountWithCurrency
import expense.resources.toExpenseCategoryResources

/**
 * Keeps one entry per input item, so several items without a category each yield their own
 * Uncategorized entry; the result is in ascending order of expenses, as ParcelableMoney compares
 * them.
 */
fun List<EnrichedExpenseCategory>.mapToExpenseCategories(): List<ExpenseCategory2> =
    map { enrichedExpenseCategory ->
        enrichedExpenseCategory.category
            ?.let { category ->
                val resources = category.toExpenseCategoryResources()

                ExpenseCategory2.Categorized(
                    expenses = enrichedExpenseCategory.expenses.toParcelableMoney(),
                    colorRes = resources.colorRes,
                    iconRes = resources.iconRes,
                    displayName = category.name
                )
            }
            ?: ExpenseCategory2.Uncategorized(
                expenses = enrichedExpenseCategory.expenses.toParcelableMoney()
            )
    }.sortedBy(ExpenseCategory2::expenses)


fun EnrichedStatementDetailedExpenses.toExpenseDetails(): ExpenseDetails =
    ExpenseDetails(
        totalExpenses = totalExpenses.toParcelableMoney(),
        totalIncome = totalIncome.toParcelableMoney(),
        categories = expenseCategories.mapToExpenseCategories()
    )

fun ExpenseCategory2.bindExpenseCategory(
    resources: Resources,
    iconView: ImageView,
    expenseView: TextView,
    categoryNameView: TextView
) {
    val color =
        ResourcesCompat.getColor(resources, colorRes, null)

    iconView.setImageResource(iconRes)
    iconView.backgroundTintList =
        ColorStateList.valueOf(color)

    categoryNameView.text =
        getDisplayName(resources)
    expenseView.text =
        expenses.formatAmountWithCurrency()
}
