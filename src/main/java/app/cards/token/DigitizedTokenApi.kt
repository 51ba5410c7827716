/*
 * Declares Retrofit endpoints for digitized tokens. Every one posts a GraphQL request body to the
 * same /graphql path and returns the reply once through an RxJava Single. Because the path is
 * shared, the query text built by the DigitizedTokenRequests extensions chooses the operation.
 * Each method here fixes only the response type that gets deserialized.
 */
package app.cards.token

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.token.DeleteDigitizedTokenResponse
import com.belleto.mobile.data.token.DigitizedTokenListResponse
import com.belleto.mobile.data.token.DigitizedTokenMetadataListResponse
import com.belleto.mobile.data.token.SuspendDigitizedTokenResponse
import com.belleto.mobile.data.token.UnsuspendDigitizedTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST
import network.GraphQlResult

/**
 * Graphql api for digitized token.
 */
interface DigitizedTokenApi {
  @POST("/graphql")
  fun fetchTokenList(
    @Body request: GraphQLRequest
  ): Single<GraphQlResult<DigitizedTokenListResponse>>

  @POST("/graphql")
  fun deleteToken(
    @Body request: GraphQLRequest
  ): Single<GraphQlResult<DeleteDigitizedTokenResponse>>

  @POST("/graphql")
  fun unsuspendToken(
    @Body request: GraphQLRequest
  ): Single<GraphQlResult<UnsuspendDigitizedTokenResponse>>

  @POST("/graphql")
  fun suspendToken(
    @Body request: GraphQLRequest
  ): Single<GraphQlResult<SuspendDigitizedTokenResponse>>

  /**
   * This endpoint reads the cached token metadata rather than the live token list.
   */
  @POST("/graphql")
  fun fetchTokenMetadata(@Body request: GraphQLRequest): Single<GraphQlResult<DigitizedTokenMetadataListResponse>>
}
