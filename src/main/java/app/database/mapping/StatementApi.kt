/*
 * Retrofit interface whose two calls both POST a GraphQLRequest body to the same /graphql path.
 * They differ only in the response type expected, so the query text sent in the body decides what
 * data comes back.
 */
package app.database.mapping

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.statement.StatementDetailedExpensesResponse
import com.belleto.mobile.data.overview.statement.StatementTotalsByMonthResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface StatementApi {

    @o_2("/graphql")
    fun fetchDetailedExpenses(@a_2 request: GraphQLRequest): w_2<GraphQlResult<StatementDetailedExpensesResponse>>

    @o_2("/graphql")
    fun fetchTotalsByMonth(@a_2 request: GraphQLRequest): w_2<GraphQlResult<StatementTotalsByMonthResponse>>
}
