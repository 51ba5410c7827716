/*
 * Fetches spending statements from a remote service, caches them in two local SQLite tables, and
 * serves observed reads of those tables. getStatement and getStatementSummary retry the network
 * call and then branch on the result. On success they replace the cached rows for each period
 * inside one transaction; errors become a QueryResult.ErrorResult. The read methods query the same
 * tables by customer and period dates, so they see only what the two fetch methods stored.
 * One-month rows, with PERIOD_LENGTH_IN_MONTHS of 1, are the ones that getMonthlyExpenses and
 * isStatementAvailable count.
 */
package app.database.mapping

import app.db.PeriodExpenseCategoryInsert
import app.db.PeriodStatementTotalsInserter
import app.domain.MonetaryValue
import app.domain.UrlComponents
import app.factory.interactor.StatementDetailedExpenses
import app.factory.interactor.StatementMonthExpenses
import app.factory.interactor.StatementRepository
import app.locale.Currency2 as Currency
import com.siimkinks.sqlitemagic.AND
import com.siimkinks.sqlitemagic.BETWEEN
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.GREATER_THAN
import com.siimkinks.sqlitemagic.IN
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.PeriodExpenseCategoryDataTable.PERIOD_EXPENSE_CATEGORY_DATA
import com.siimkinks.sqlitemagic.PeriodStatementTotalsDataTable.PERIOD_STATEMENT_TOTALS_DATA
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.WHERE
import com.belleto.mobile.data.overview.statement.MonthExpenses
import com.belleto.mobile.data.overview.statement.StatementMonthTotals
import functional.util.Absent
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.lastDayOfMonth
import functional.util.left
import functional.util.resolveMonthDate
import functional.util.right
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import network.GraphQlResult
import network.retryNetworkSingle
import org.threeten.bp.LocalDate
import java.math.BigDecimal

/**
 * Holds no state besides the remote API; all cached data goes through the SqliteMagic database,
 * which every method reads or writes directly.
 */
internal class DefaultStatementRepository constructor(private val statementService: StatementApi) : StatementRepository {

    override fun getPfmRepository(): UrlComponents = UrlComponents("private/d2d/accounts/transactions")

    /**
     * The rows are keyed by customer, period start and inclusive end, so fetching the same period
     * again overwrites instead of duplicating. An exception thrown while writing ends the Single
     * with an error instead of an ErrorResult.
     */
    override fun getStatement(customerId: String, period: LocalDateRange): b40.w_2<QueryResult> {
        return b40.w_2.from(statementService.fetchDetailedExpenses(customerId, period)
            .retryNetworkSingle()
            .flatMap {
                // A Success writes to the database; GraphQL errors become the right side as their
                // messages, and a transport Failure becomes the left side holding its cause.
                when (it) {
                    is GraphQlResult.Success -> {
                        // fromCallable delays the deletes and inserts until subscription, so
                        // nothing is written unless the response is consumed.
                        Single.fromCallable<QueryResult> {
                            it.data.run {
                                // Both deletes and both inserts share this transaction, so a
                                // reader never sees totals without their categories.
                                val transaction = SqliteMagic.newTransaction()
                                try {
                                    val from = period.start
                                    val to = period.endInclusive
                                    // The stored month count lets the monthly queries, which keep
                                    // only length 1, skip multi-month periods fetched here.
                                    val periodLengthInMonths = period.monthCount()
                                    // Replace whatever was stored earlier for this period
                                    (DELETE
                                        FROM PERIOD_STATEMENT_TOTALS_DATA
                                        WHERE ((PERIOD_STATEMENT_TOTALS_DATA.CUSTOMER_ID IS customerId)
                                            AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_START IS from)
                                            AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_END_INCLUSIVE IS to)))
                                        .execute()

                                    (DELETE
                                        FROM PERIOD_EXPENSE_CATEGORY_DATA
                                        WHERE ((PERIOD_EXPENSE_CATEGORY_DATA.CUSTOMER_ID IS customerId)
                                            AND (PERIOD_EXPENSE_CATEGORY_DATA.PERIOD_START IS from)
                                            AND (PERIOD_EXPENSE_CATEGORY_DATA.PERIOD_END_INCLUSIVE IS to)))
                                        .execute()

                                    // The id is null so the database assigns one; exactly one
                                    // totals row is stored per period.
                                    PeriodStatementTotalsInserter.SingleInsertCallable.of(
                                        PeriodStatementTotalsData(
                                            null,
                                            customerId,
                                            from,
                                            to,
                                            periodLengthInMonths,
                                            expenses.amount,
                                            income,
                                            currency
                                        )
                                    ).execute()

                                    // Each category row repeats the totals' period key, which is
                                    // what the category query in getDetailedExpenses matches on.
                                    PeriodExpenseCategoryInsert.of(expenses.categories.map {
                                        PeriodExpenseCategoryData(
                                            null,
                                            customerId,
                                            from,
                                            to,
                                            periodLengthInMonths,
                                            it.id,
                                            it.amount,
                                            it.currency
                                        )
                                    }).insertAll()

                                    // If any statement above throws, this is skipped and ending
                                    // the transaction in finally leaves the tables unchanged.
                                    transaction.markSuccessful()
                                } finally {
                                    transaction.end()
                                }
                            }
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> Single.just<QueryResult>(
                        QueryResult.ErrorResult(
                            right(it.errors.map {
                                it.message
                            }))
                    )
                    is GraphQlResult.Failure -> Single.just<QueryResult>(QueryResult.ErrorResult(left(it.cause)))
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }

    /**
     * Each monthly total from the response becomes its own one-month row.
     */
    override fun getStatementSummary(customerId: String, monthsBack: Int): b40.w_2<QueryResult> {
        return b40.w_2.from(statementService.fetchTotalsByMonth(customerId, monthsBack)
            .retryNetworkSingle()
            .flatMap {
                when (it) {
                    is GraphQlResult.Success -> {
                        Single.fromCallable<QueryResult> {
                            val response = it.data
                            // The first day of the current month is the reference date from which
                            // each returned month is resolved to a concrete date.
                            val date = LocalDate.now().withDayOfMonth(1)
                            val transaction = SqliteMagic.newTransaction()
                            try {
                                // Without any totals a zero row is stored for the current month
                                val totals = response.totals.takeIf { !it.isEmpty() }
                                    ?: (MonthExpenses(BigDecimal.ZERO).run {
                                        // The fallback row makes getMonthlyExpenses see a
                                        // zero-valued current month, not an empty list that would
                                        // map to Absent.
                                        listOf(StatementMonthTotals(date.month, Currency.EUR.name, BigDecimal.ZERO, this))
                                    })

                                // Because totals is never empty here, the IN lists in the delete
                                // below are never empty either.
                                val inserts = totals.map {
                                    val from = it.month.resolveMonthDate(date)
                                    // Each row spans a whole calendar month, for example the 1st
                                    // to the 30th of a 30-day month.
                                    val to = from.lastDayOfMonth()

                                    PeriodStatementTotalsData(
                                        null,
                                        customerId,
                                        from,
                                        to,
                                        1L,
                                        it.expenses.amount,
                                        it.income,
                                        it.currency
                                    )
                                }

                                (DELETE
                                    FROM PERIOD_STATEMENT_TOTALS_DATA
                                    WHERE ((PERIOD_STATEMENT_TOTALS_DATA.CUSTOMER_ID IS customerId)
                                        AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_LENGTH_IN_MONTHS IS 1L)
                                        AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_START IN inserts.map { it.periodStart })
                                        AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_END_INCLUSIVE IN inserts.map { it.periodEndInclusive })))
                                    .execute()


                                // Only one-month rows whose start and end appear among the new
                                // rows were deleted above. Months missing from this response keep
                                // their older rows.
                                PeriodStatementTotalsInserter.BatchInsertOnSubscribe.of(inserts).insertAll()
                                transaction.markSuccessful()
                            } finally {
                                transaction.end()
                            }
                            QueryResult.Success
                        }
                    }
                    is GraphQlResult.Errors -> Single.just<QueryResult>(
                        QueryResult.ErrorResult(
                            right(it.errors.map {
                                it.message
                            }))
                    )
                    is GraphQlResult.Failure -> Single.just<QueryResult>(QueryResult.ErrorResult(left(it.cause)))
                    else -> throw IllegalStateException("Network response is not an error")
                }
            })
    }

    /**
     * The start must be strictly after the first of this month minus pastMonths. With pastMonths =
     * 3 that cut-off month is excluded, so the current month and the two before it match.
     */
    override fun getMonthlyExpenses(
        customerId: String,
        pastMonths: Int
    ): Observable<Optional<List<StatementMonthExpenses>>> {
        // An empty result is turned into Absent by toStatementTotals.
        return (SELECT
            FROM PERIOD_STATEMENT_TOTALS_DATA
            WHERE ((PERIOD_STATEMENT_TOTALS_DATA.CUSTOMER_ID IS customerId)
                AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_LENGTH_IN_MONTHS IS 1L)
                AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_START GREATER_THAN LocalDate.now()
                    .withDayOfMonth(1)
                    .minusMonths(pastMonths.toLong()))))
            .observe()
            .runQuery()
            .map { maybeEmptyTotals: List<PeriodStatementTotalsData> ->
                toStatementTotals(
                    maybeEmptyTotals
                )
            }
    }

    override fun getDetailedExpenses(
        customerId: String,
        period: LocalDateRange
    ): Observable<Optional<StatementDetailedExpenses>> {
        // Matches the exact start and end dates but not the period length, so any cached row for
        // that exact period is used.
        val combinedExpenses =
            (SELECT
                FROM PERIOD_STATEMENT_TOTALS_DATA
                WHERE ((PERIOD_STATEMENT_TOTALS_DATA.CUSTOMER_ID IS customerId)
                    AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_START IS period.start)
                    AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_END_INCLUSIVE IS period.endInclusive)))
                .takeFirst()
                .observe()
                .switchMap {
                    // Each time the query is re-run, a missing row becomes Absent instead of an
                    // empty stream, so combineLatest keeps receiving values.
                    it.run()
                        .map {
                            it.toOptional()
                        }
                        .defaultIfEmpty(Absent)
                        .toObservable()
                }

        // The category list may be empty; it is only used when a totals row exists.
        val expenseCategories =
            (SELECT
                FROM PERIOD_EXPENSE_CATEGORY_DATA
                WHERE ((PERIOD_EXPENSE_CATEGORY_DATA.CUSTOMER_ID IS customerId)
                    AND (PERIOD_EXPENSE_CATEGORY_DATA.PERIOD_START IS period.start)
                    AND (PERIOD_EXPENSE_CATEGORY_DATA.PERIOD_END_INCLUSIVE IS period.endInclusive)))
                .observe()
                .runQuery()

        // combineLatest emits only after both queries have produced a value, then again whenever
        // either one changes.
        return Observables
            .combineLatest(combinedExpenses, expenseCategories)
            .map { pair: Pair<Optional<PeriodStatementTotalsData>, List<PeriodExpenseCategoryData>> ->
                combineExpenses(
                    pair
                )
            }
    }

    /**
     * Checks that every month in the range has a one-month row. With pastMonthsPeriod 1..3, starts
     * from three months back up to one month back are counted (BETWEEN includes both ends), and
     * the result is true only if the count is 3.
     */
    override fun isStatementAvailable(customerId: String, pastMonthsPeriod: IntRange): b40.w_2<Boolean> {
        val now = LocalDate.now().withDayOfMonth(1)
        val youngestStatementPeriod = now.minusMonths(pastMonthsPeriod.first.toLong())
        val oldestStatementPeriod = now.minusMonths(pastMonthsPeriod.last.toLong())

        return b40.w_2.from((SELECT
            FROM PERIOD_STATEMENT_TOTALS_DATA
            WHERE ((PERIOD_STATEMENT_TOTALS_DATA.CUSTOMER_ID IS customerId)
                AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_LENGTH_IN_MONTHS IS 1L)
                AND (PERIOD_STATEMENT_TOTALS_DATA.PERIOD_START BETWEEN (oldestStatementPeriod AND youngestStatementPeriod))))
            .count()
            .observe()
            .runQueryOnceOrDefault(0L)
            .map {
                it == pastMonthsPeriod.count().toLong()
            })
    }

    companion object {
        /**
         * An empty list becomes null before toOptional, so having no rows and receiving a null
         * list take the same path.
         */
        private fun <V : PeriodStatementTotalsData> toStatementTotals(maybeEmptyTotals: List<V>): Optional<List<StatementMonthExpenses>> {
            val summary = maybeEmptyTotals.takeIf { !it.isEmpty() }?.map {
                it.toDomainModel()
            }

            return summary.toOptional()
        }

        /**
         * Builds the detailed view only when a totals row exists. Categories stored without totals
         * are ignored, and the result stays Absent.
         */
        private fun combineExpenses(pair: Pair<Optional<PeriodStatementTotalsData>, List<PeriodExpenseCategoryData>>): Optional<StatementDetailedExpenses> {
            val combinedExpensesOptional = pair.first
            val expenseCategories = pair.second

            var result: Optional<StatementDetailedExpenses> = Absent

            if (combinedExpensesOptional != Absent) {
                if (combinedExpensesOptional !is Some) {
                    throw NoWhenBranchMatchedException()
                }
                val combined = combinedExpensesOptional.value

                val totalExpenses = MonetaryValue(
                    combined.expenses,
                    combined.currency
                )

                val totalIncome = MonetaryValue(
                    combined.income,
                    combined.currency
                )

                val detailedExpenseCategories = expenseCategories.map { it.toDomainModel() }

                result = StatementDetailedExpenses(totalExpenses, totalIncome, detailedExpenseCategories).toOptional()
            }

            return result
        }
    }

}
