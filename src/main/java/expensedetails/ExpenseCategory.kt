package expensedetails

/** An expense category of the expense details, under the name that their view state gives it. */
typealias ExpenseCategory = ExpenseCategory2
