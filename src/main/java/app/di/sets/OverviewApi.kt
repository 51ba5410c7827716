/*
 * Declares the Retrofit endpoints for overview data. Both POST a GraphQLRequest body to /graphql
 * and differ only in the result type the response decodes into.
 */
package app.di.sets

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.OverviewCustomerTransactionsResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface OverviewApi {

    @POST("/graphql")
    fun fetchCustomerTransactions(
        @Body
        request: GraphQLRequest
    ): w_2<GraphQlResult<OverviewCustomerTransactionsResponse>>

    @POST("/graphql")
    fun fetchAccount(
        @Body
        request: GraphQLRequest
    ): w_2<GraphQlResult<OverviewResponse>>
}
