/*
 * Extension functions on StatementApi that build the GraphQL query text from plain arguments and
 * send it through the matching raw call. The customer id and the other values are inserted
 * directly into the query string, so callers pass typed values instead of writing queries. One
 * query asks for totals with category breakdown over a date range, and the other asks for
 * per-month totals.
 */
package app.database.mapping

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.statement.StatementDetailedExpensesResponse
import com.belleto.mobile.data.overview.statement.StatementTotalsByMonthResponse
import functional.util.LocalDateRange
import functional.util.toEpochMillis
import network.GraphQlResult

/**
 * The range start goes into from and endInclusive goes into toInclusive, each converted with
 * toEpochMillis. The result includes income, total expenses and per-category amounts.
 */
fun StatementApi.fetchDetailedExpenses(
    customerId: String,
    period: LocalDateRange
): w_2<GraphQlResult<StatementDetailedExpensesResponse>> = fetchDetailedExpenses(
    GraphQLRequest(
        """
{
  fetchCustomer(customerId:"$customerId") {
    statement {
      totals {
        forDateRange(dateRange:{from:${period.start.toEpochMillis()},toInclusive:${period.endInclusive.toEpochMillis()}}) {
          currency
          income
          expenses {
            amount
            categories {
              id
              currency
              amount
            }
          }
        }
      }
    }
  }
}
"""
    )
)

/**
 * numberOfMonths is inserted as a bare integer, so 6 produces byMonth(nrOfMonths:6). Each month
 * entry carries only the total expense amount, with no categories.
 */
fun StatementApi.fetchTotalsByMonth(
    customerId: String,
    numberOfMonths: Int
): w_2<GraphQlResult<StatementTotalsByMonthResponse>> = fetchTotalsByMonth(
    GraphQLRequest(
        """
{
  fetchCustomer(customerId:"$customerId") {
    statement {
      totals {
        byMonth(nrOfMonths:$numberOfMonths) {
          month
          currency
          income
          expenses {
            amount
          }
        }
      }
    }
  }
}
"""
    )
)
