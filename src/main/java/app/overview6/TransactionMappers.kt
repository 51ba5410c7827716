/*
 * Converts an EnrichedTransaction into the parcelable row state, copying fields across and turning
 * an optional expense category into display resources.
 */
package app.overview6

import app.overview4.EnrichedTransaction
import app.overview6.OverviewViewState.TransactionViewState
import expense.resources.ExpenseCategoryMapper

internal fun EnrichedTransaction.toTransactionViewState(): TransactionViewState {
    return TransactionViewState(
        id = note,
        transactionDate = date,
        amount = amount,
        currency = currency,
        counterparty = counterparty,
        description = description,
        type = transactionType,
        direction = direction,
        isMassPayment = isMassPayment,
        numberOfTransactions = categoryCode,
        categoryInfo = expenseCategory?.let { ExpenseCategoryMapper.toExpenseCategoryResources(it) }
    )
}
