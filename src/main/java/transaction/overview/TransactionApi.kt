/*
 * Declares Retrofit calls that POST GraphQL requests to the /graphql endpoint. Both take the same
 * request body type and differ only in the response type returned inside a w_2 of GraphQlResult.
 */
package transaction.overview

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.transaction.CustomerTransactionResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface TransactionApi {
    /**
     * The query text in the request decides what is fetched.
     */
    @POST("/graphql")
    fun fetchTransactionList(@Body request: GraphQLRequest): w_2<GraphQlResult<TransactionListResponse>>

    @POST("/graphql")
    fun fetchCustomerTransaction(@Body request: GraphQLRequest): w_2<GraphQlResult<CustomerTransactionResponse>>


}
