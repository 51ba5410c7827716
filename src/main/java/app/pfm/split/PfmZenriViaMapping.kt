package app.pfm.split

import app.zenrivia.EnrichedZenriVia
import expense.resources.ExpenseCategoryMapper

internal fun EnrichedZenriVia.toPfmZenriViaItem(editAllowed: Boolean, removeAllowed: Boolean): PfmZenriViaItem {
    // Throws IllegalStateException when expenseCategory is null, so every split category must
    // carry one.
    val resources = ExpenseCategoryMapper.toExpenseCategoryResources(checkNotNull(expenseCategory))
    return PfmZenriViaItem(resources, amount, editAllowed, removeAllowed)
}
