/*
 * Converts an enriched transaction into the remote search transaction row state, field by field.
 * The category is mapped through the expense category mapper only when one is present.
 */
package app.overview.transactions

import app.overview4.EnrichedTransaction
import expense.resources.ExpenseCategoryMapper

object TransactionMapper {

    /** The mapping below, in the form that the remote search presenter calls it. */
    @JvmName("toTransactionViewState")
    fun mapToTransactionViewState(transaction: EnrichedTransaction) = transaction.mapToTransactionViewState()

    /**
     * A null expenseCategory yields a null categoryInfo, which the view state then parcels as a
     * single 0 flag.
     */
    fun EnrichedTransaction.mapToTransactionViewState(): RemoteSearchViewState.OverviewRemoteSearchTransactionViewState {

        return RemoteSearchViewState.OverviewRemoteSearchTransactionViewState(

                id = note,
                transactionDate = date,

                amount = amount,
                currency = currency,

                counterparty = counterparty,
                description = description,

                type = transactionType,
                direction = direction,

                isMassPayment = isPending,
                numberOfTransactions = categoryCode,

                categoryInfo = expenseCategory?.let(ExpenseCategoryMapper::toExpenseCategoryResources)

        )

    }

}
