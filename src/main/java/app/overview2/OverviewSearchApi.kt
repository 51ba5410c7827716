/*
 * Retrofit interface that POSTs a GraphQLRequest body to the /graphql path and returns a w_2 of
 * GraphQlResult<OverviewSearchResponse>.
 */
package app.overview2

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.search.OverviewSearchResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface OverviewSearchApi {

    @o_2("/graphql")
    fun searchOverview(
        @a_2 request: GraphQLRequest
    ): w_2<GraphQlResult<OverviewSearchResponse>>
}
