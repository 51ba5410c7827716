/*
 * Declares the Retrofit calls for fetching offers and sending feedback. Both POST to the same
 * /graphql path, so only the query text in the GraphQLRequest body tells them apart.
 */
package app.pega.offers

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.pega.PegaFeedbackResponse
import com.belleto.mobile.data.pega.PegaOfferListResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PegaApi {

    @POST("/graphql")
    fun fetchOffers(@Body request: GraphQLRequest): w_2<GraphQlResult<PegaOfferListResponse>>

    @POST("/graphql")
    fun sendFeedback(@Body request: GraphQLRequest): w_2<GraphQlResult<PegaFeedbackResponse>>
}
