/*
 * Retrofit interface that POSTs a GraphQLRequest body to /graphql. The leading slash makes the
 * path start at the host root, dropping any path part of the base URL.
 */
package app.transfer.search

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.search.TransferSearchResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface TransferSearchService {

    @POST("/graphql")
    fun query(
        @Body request: GraphQLRequest
    ): w_2<GraphQlResult<TransferSearchResponse>>
}
