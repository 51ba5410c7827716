package app.bradazo

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.suggested.SuggestedPaymentsQueryResponse
import j70.a_2
import j70.o_2
import network.GraphQlResult

interface SuggestedPaymentsApi {

    /**
     * Every query goes to the one GraphQL endpoint; the query text selects the operation.
     */
    @o_2("/graphql")
    fun postGraphQuery(@a_2 request: GraphQLRequest): w_2<GraphQlResult<SuggestedPaymentsQueryResponse>>
}
