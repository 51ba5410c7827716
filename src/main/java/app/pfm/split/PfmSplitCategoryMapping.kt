/*
 * Maps an enriched split category to a list item with the given flags. A null expense category
 * throws IllegalStateException through checkNotNull.
 */
package app.pfm.split

import app.zenrivia.EnrichedSplitCategory
import expense.resources.ExpenseCategoryMapper

internal fun EnrichedSplitCategory.toPfmSplitCategoryItem(editAllowed: Boolean, removeAllowed: Boolean): PfmSplitCategoryItem {
    val resources = ExpenseCategoryMapper.toExpenseCategoryResources(checkNotNull(expenseCategory))
    return PfmSplitCategoryItem(resources, amount, editAllowed, removeAllowed)
}
