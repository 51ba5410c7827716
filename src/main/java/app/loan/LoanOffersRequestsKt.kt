/*
 * Builds the GraphQL query for a customer's loan offers and sends it through LoanOffersApi.
 */
package app.loan

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.services.loan.LoanOffersListResponse
import network.GraphQlResult

/**
 * Backslashes are doubled before quotes are escaped, so a"b\ becomes a\"b\\. In the reverse order,
 * the backslash added before the quote would be doubled again.
 */
fun LoanOffersApi.fetchLoanOffers2(customerId: String):
        w_2<GraphQlResult<LoanOffersListResponse>> {

    // the id is placed inside a quoted GraphQL string literal
    val escapedCustomerId = customerId.replace("\\", "\\\\").replace("\"", "\\\"")

    val query = GraphQLRequest(
        """
{
  fetchLoanOffers(customerId:"$escapedCustomerId") {
    offerId
    offerType
    amount
  }
}"""
    )

    return fetchLoanOffers(query)
}
