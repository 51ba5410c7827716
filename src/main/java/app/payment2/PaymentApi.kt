/*
 * Declares the Retrofit endpoints of the payment flow. Every method POSTs a GraphQLRequest to the
 * same /graphql path, so the operation performed is set only by the query text built in
 * PaymentRequests. That text must select the fields its declared response type decodes.
 */
package app.payment2

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.payment.NotSignedPaymentExecutionResponse
import com.belleto.mobile.data.transfer.payment.PaymentCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentExecutionCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentExecutionStatusCheckResponse
import com.belleto.mobile.data.transfer.payment.PaymentSigningChallengeQueryResponse
import com.belleto.mobile.data.transfer.payment.PaymentSigningStartResponse
import com.belleto.mobile.data.transfer.payment.PaymentSigningStatusResponse
import com.belleto.mobile.data.transfer.payment.SignWithPinResponse
import com.belleto.mobile.data.transfer.payment.SignedPaymentExecutionResponse
import network.GraphQlResult
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {

    @POST("/graphql")
    fun checkPayment(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentCheckResponse>>

    /**
     * Receives the executePayment mutation, which carries the payment order itself rather than a
     * signing token.
     */
    @POST("/graphql")
    fun executePayment(@Body request: GraphQLRequest): w_2<GraphQlResult<NotSignedPaymentExecutionResponse>>

    @POST("/graphql")
    fun generateSigningChallenge(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentSigningChallengeQueryResponse>>

    @POST("/graphql")
    fun createPaymentSigningToken(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentSigningStartResponse>>

    @POST("/graphql")
    fun checkSignatureStatus(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentSigningStatusResponse>>

    @POST("/graphql")
    fun checkPaymentExecutionStatus(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentExecutionStatusCheckResponse>>

    /**
     * Receives a query whose root field is also checkPayment but which selects needsSigning
     * instead of the full check. The same server field therefore decodes into a different type
     * here.
     */
    @POST("/graphql")
    fun checkPaymentExecution(@Body request: GraphQLRequest): w_2<GraphQlResult<PaymentExecutionCheckResponse>>

    /**
     * Takes the executeSignedPayment mutation, which carries a token and correlation id instead of
     * an order.
     */
    @POST("/graphql")
    fun executeSignedPayment(@Body request: GraphQLRequest): w_2<GraphQlResult<SignedPaymentExecutionResponse>>

    @POST("/graphql")
    fun signWithPin(@Body request: GraphQLRequest): w_2<GraphQlResult<SignWithPinResponse>>
}
