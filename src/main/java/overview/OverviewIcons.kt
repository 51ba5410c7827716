package overview

/**
 * The icon of the expenses that have no category (expensedetails.ExpenseCategory2).
 */
object OverviewIcons {
    const val uncategorizedIcon: Int = R.drawable.ic_category_uncategorized
}
