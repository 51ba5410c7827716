/*
 * Declares the Retrofit service for the payment request calls. Both methods POST a GraphQLRequest
 * body to /graphql and differ only in the result type that w_2 carries.
 */
package app.di.auth

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.request.CreatePaymentRequestResponse
import com.belleto.mobile.data.transfer.request.PaymentRequestFetchResponse
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import network.GraphQlResult

interface PaymentRequestApi {

    @o_2("/graphql")
    fun fetchPaymentRequest(@a_2 request: GraphQLRequest): w_2<GraphQlResult<PaymentRequestFetchResponse>>

    @o_2("/graphql")
    fun createPaymentRequest(@a_2 request: GraphQLRequest): w_2<GraphQlResult<CreatePaymentRequestResponse>>
}
