package expensedetails

import app.common2.Failure
import app.domain.Money
import functional.util.Either
import functional.util.Optional

/**
 * ViewState for the Expense Details screen.
 */
data class ExpenseDetailsViewState(
  /** the total expenses */
  val totalExpenses: Money? = null,

  /** the total income */
  val totalIncome: Money? = null,

  /** The list of expense categories. */
  val expenseCategories: List<ExpenseCategory>? = null,

  /** Whether the UI should display a loading indication. */
  val loading: Boolean = false,

  /** Error to be displayed, if any. */
  val expensesQueryError: Either<Throwable, List<String>>? = null,

  /**
   * Fatal error to be displayed, if any.
   */
  val fatalError: Failure? = null

) {

  /**
   * Each subtype carries one update to the view state. Being sealed, a `when` over it must cover
   * all four cases.
   */
  internal sealed class PartialState {
    /**
     * The Optional may be empty, so a load can succeed with no expense details.
     */
    class ExpensesLoaded(val expenses: Optional<ExpenseDetails>) : PartialState()
    class LoadingState(val loading: Boolean) : PartialState()
    class ErrorState(val error: Either<Throwable, List<String>>) : PartialState()
    class FatalErrorState(val error: Failure) : PartialState()
  }
}
