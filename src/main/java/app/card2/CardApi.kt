/*
 * Declares the Retrofit endpoints for card operations. Every method POSTs a GraphQLRequest body to
 * the same /graphql path and returns an RxJava Single wrapping a GraphQlResult. Only the declared
 * response type differs between methods, so the query text in the body must match the method that
 * is called. The extension functions in CardQueries build that text and pick the method.
 */
package app.card2

import com.belleto.mobile.data.cards.CardBlockResponse
import com.belleto.mobile.data.cards.CardDisableContactlessResponse
import com.belleto.mobile.data.cards.CardDisableInternetShoppingResponse
import com.belleto.mobile.data.cards.CardEnableContactlessResponse
import com.belleto.mobile.data.cards.CardEnableInternetShoppingResponse
import com.belleto.mobile.data.cards.CardResponse
import com.belleto.mobile.data.cards.CardUnblockResponse
import com.belleto.mobile.data.cards.CardsResponse
import com.belleto.mobile.data.cards.GenerateCardDigitizationCredentialsResult
import com.belleto.mobile.data.network.GraphQLRequest
import io.reactivex.Single as Single2
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface CardApi {
    /**
     * Paired with the blockCard extension in CardQueries, which builds the mutation from a card
     * id; the same name pairing holds for the enable, disable and unblock methods below.
     */
    @POST("/graphql")
    fun blockCard(@Body request: GraphQLRequest): Single2<GraphQlResult<CardBlockResponse>>

    @POST("/graphql")
    fun disableContactless(@Body request: GraphQLRequest): Single2<GraphQlResult<CardDisableContactlessResponse>>

    @POST("/graphql")
    fun disableInternetShopping(@Body request: GraphQLRequest): Single2<GraphQlResult<CardDisableInternetShoppingResponse>>

    @POST("/graphql")
    fun enableContactless(@Body request: GraphQLRequest): Single2<GraphQlResult<CardEnableContactlessResponse>>

    @POST("/graphql")
    fun enableInternetShopping(@Body request: GraphQLRequest): Single2<GraphQlResult<CardEnableInternetShoppingResponse>>

    /**
     * Bodies for this method and fetchCards come from fetchCard2 and fetchCustomerCards, whose
     * names differ from these methods.
     */
    @POST("/graphql")
    fun fetchCard(@Body request: GraphQLRequest): Single2<GraphQlResult<CardResponse>>

    @POST("/graphql")
    fun fetchCards(@Body request: GraphQLRequest): Single2<GraphQlResult<CardsResponse>>

    @POST("/graphql")
    fun generateDigitizationCredentials(@Body request: GraphQLRequest): Single2<GraphQlResult<GenerateCardDigitizationCredentialsResult>>

    @POST("/graphql")
    fun unblockCard(@Body request: GraphQLRequest): Single2<GraphQlResult<CardUnblockResponse>>
}
