/*
 * Retrofit interface that posts a GraphQL request body to the /graphql path and returns the
 * suggested-payments result wrapped in w_2.
 */
package app.bradazo

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.suggested.SuggestedPaymentsQueryResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface SuggestedPaymentsApi {

    @o_2("/graphql")
    fun postGraphQuery(@a_2 request: GraphQLRequest): w_2<GraphQlResult<SuggestedPaymentsQueryResponse>>
}
