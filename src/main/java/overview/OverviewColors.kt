package overview

/**
 * The colour of the expenses that have no category (expensedetails.ExpenseCategory2).
 */
object OverviewColors {
    const val uncategorizedColor: Int = R.color.category_uncategorized
}
