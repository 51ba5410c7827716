/*
 * Holds the whole screen state as one immutable value, with null meaning that data or an error is
 * not present. Each PartialState subtype carries one kind of change.
 */
package app.pfm.ui

import app.common2.Failure
import app.domain.Money
import expensedetails.ExpenseCategory2
import expensedetails.ExpenseDetails
import functional.util.Either
import functional.util.Optional

data class PfmViewState(
    val totalExpenses: Money? = null,
    val totalIncome: Money? = null,
    val expenseCategories: List<ExpenseCategory2>? = null,
    val loading: Boolean = false,
    val expensesQueryError: Either<Throwable, List<String>>? = null,
    val fatalError: Failure? = null
) {
    sealed class PartialState {
        /**
         * Optional lets an update say that expense details are absent without using null.
         */
        class ExpensesUpdate(val expenses: Optional<ExpenseDetails>) : PartialState()
        class LoadingUpdate(val loading: Boolean) : PartialState()
        class QueryErrorUpdate(val error: Either<Throwable, List<String>>) : PartialState()
        class FatalErrorUpdate(val fatalError: Failure) : PartialState()
    }
}
