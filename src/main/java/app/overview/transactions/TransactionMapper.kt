package app.overview.transactions

import app.overview4.EnrichedTransaction
import expense.resources.ExpenseCategoryMapper

object TransactionMapper {

    /**
     * Builds the search row state from an enriched transaction. categoryInfo is null when
     * expenseCategory is null and is mapped otherwise.
     */
    fun EnrichedTransaction.mapToTransactionViewState(): RemoteSearchViewState.OverviewRemoteSearchTransactionViewState {

        return RemoteSearchViewState.OverviewRemoteSearchTransactionViewState(

                id = note,
                transactionDate = date,

                amount = amount,
                currency = currency,

                counterparty = transactionId,
                description = description,

                type = transactionType,
                direction = direction,

                isMassPayment = isPending,
                numberOfTransactions = categoryCode,

                categoryInfo = expenseCategory?.let(ExpenseCategoryMapper::toExpenseCategoryResources)

        )

    }

}
