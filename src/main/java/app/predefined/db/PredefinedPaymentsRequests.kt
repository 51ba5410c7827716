/*
 * Builds the GraphQL query text for one customer's predefined payments. customerId is put straight
 * into the string, and the payment data fragment is appended so the ...paymentData spread can be
 * resolved.
 */
package app.predefined.db

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.PaymentDataResponse
import com.belleto.mobile.data.transfer.predefined.PredefinedPaymentsQueryResponse
import io.reactivex.Single
import network.GraphQlResult

fun PredefinedPaymentsService.predefinedPaymentsQuery(customerId: String):
    Single<GraphQlResult<PredefinedPaymentsQueryResponse>> =
    queryPredefinedPayments(GraphQLRequest("""
{
  fetchPredefinedPayments(customerId:"$customerId"){
    melteVelId
    melteVelName
    payment {
      ...paymentData
    }
  }
}
${PaymentDataResponse.FRAGMENT}"""))
