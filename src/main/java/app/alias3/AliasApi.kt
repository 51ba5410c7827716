/*
 * Declares the Retrofit endpoints for alias onboarding: each method POSTs a caller-built GraphQL
 * request to the same /graphql path and returns a Single of the wrapped result, typed to that
 * operation's response.
 */
package app.alias3

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.payment.AliasStatusResponse
import com.belleto.mobile.data.services.payment.CreateAliasLinkResponse
import com.belleto.mobile.data.services.payment.DeleteAliasLinkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import network.GraphQlResult

interface AliasApi {
    @POST("/graphql")
    fun fetchAliasStatus(@Body request: GraphQLRequest): Single<GraphQlResult<AliasStatusResponse>>

    @POST("/graphql")
    fun createAliasLink(@Body request: GraphQLRequest): Single<GraphQlResult<CreateAliasLinkResponse>>

    @POST("/graphql")
    fun deleteAliasLink(@Body request: GraphQLRequest): Single<GraphQlResult<DeleteAliasLinkResponse>>
}
