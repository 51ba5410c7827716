/*
 * Builds the suggested-payments GraphQL query for one customer and sends it through
 * SuggestedPaymentsApi.postGraphQuery. The customer id is escaped into the query text.
 */
package app.bradazo

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.PaymentDataResponse
import com.belleto.mobile.data.transfer.suggested.SuggestedPaymentsQueryResponse
import network.GraphQlResult

/**
 * Backslashes are doubled before quotes are escaped. In the reverse order, a"b would become a\\"b
 * and end the literal.
 */
fun SuggestedPaymentsApi.fetchSuggestedPayments(customerId: String): w_2<GraphQlResult<SuggestedPaymentsQueryResponse>> {
    // Escape the id so it cannot break out of the GraphQL string literal
    val escapedCustomerId = customerId.replace("\\", "\\\\").replace("\"", "\\\"")
    // The ...paymentData spread relies on PaymentDataResponse.FRAGMENT, which is concatenated
    // after the query's closing brace.
    return postGraphQuery(
            GraphQLRequest(
                    """
{
  fetchSuggestedPayments(customerId:"$escapedCustomerId"){
    bradaZoCreditorBank
    bradaZoRank
    bradaZoType
    payment {
      ...paymentData
    }
  }
}
""" + PaymentDataResponse.FRAGMENT
            )
    )
}
