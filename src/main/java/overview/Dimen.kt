package overview

/**
 * The overview's dimension resources under the names that its loading views read.
 */
object Dimen {
    const val expenseCategoryItemHeight: Int = R.dimen.expense_category_item_height
}
