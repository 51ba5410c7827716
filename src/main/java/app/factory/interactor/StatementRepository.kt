package app.factory.interactor

import app.domain.UrlComponents
import io.reactivex.Observable
import b40.w_2
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult

/**
 * getMonthlyExpenses and getDetailedExpenses wrap their values in Optional.
 * DetailedExpensesUseCase passes Absent through to its callers as "no statement" rather than
 * treating it as an error.
 */
interface StatementRepository {
    /**
     * Get the customer's full statement.
     *
     * @param dateRange The [LocalDateRange] to perform the query
     * @return the [QueryResult]
     */
    fun getStatement(customerId: String, dateRange: LocalDateRange): w_2<QueryResult>

    /** [getStatement] (the period's detailed expenses, stored) under the name that the overview's expenses interactor calls. */
    fun queryDetailedExpensesForPeriod(customerId: String, dateRange: LocalDateRange): w_2<QueryResult> =
        getStatement(customerId, dateRange)

    /**
     * Get the customer's statement summary.
     *
     * @param monthCount The month count to query overall movements
     * @return the [QueryResult]
     */
    fun getStatementSummary(customerId: String, monthCount: Int): w_2<QueryResult>

    /** [getStatementSummary] (the months' totals, stored) under the name that the overview's totals interactor calls. */
    fun queryExpenses(customerId: String, periodInMonths: Int): w_2<QueryResult> =
        getStatementSummary(customerId, periodInMonths)

    /**
     * A reactive approach provided via the [Observable] for accessing the month's expenses for a customer.
     *
     * @param customerId: the identifier of a customer for whom we want to fetch expenses.
     * @param monthCount: the number of months of data to retrieve.
     * */
    fun getMonthlyExpenses(customerId: String, monthCount: Int): Observable<Optional<List<StatementMonthExpenses>>>

    /**
     * A reactive approach provided via the [Observable] for accessing the detailed information about expenses and income
     * for a customer.
     *
     * @param customerId the identifier of a customer for whom we want to fetch expenses.
     * @param period the period in which the statement should be accounted
     */
    fun getDetailedExpenses(customerId: String, period: LocalDateRange): Observable<Optional<StatementDetailedExpenses>>

    /**
     * Checks if a statement is available for a given date range
     *
     * @param range Date range of the period that a statement is asked for
     * @return `true` if a statement is available for a given period, `false` otherwise
     */
    fun isStatementAvailable(customerId: String, range: IntRange): w_2<Boolean>

    /** [isStatementAvailable] under the name that the overview's totals interactor calls. */
    fun locallyHasExpensesInPastMonthsPeriod(customerId: String, pastMonthsPeriod: IntRange): w_2<Boolean> =
        isStatementAvailable(customerId, pastMonthsPeriod)

    /**
     * Unlike the other members, this takes no customer id and returns a plain value rather than a
     * stream.
     */
    fun getPfmRepository(): UrlComponents
}
