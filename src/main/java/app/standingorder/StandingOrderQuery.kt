/*
 * Builds the GraphQL query that fetches every account of a customer together with the standing
 * orders on each account, and sends it through StandingOrderApi.
 */
package app.standingorder

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.saving.topup.StandingOrderListResponse
import network.GraphQlResult

fun StandingOrderApi.queryStandingOrderAccounts(
    customerId: String
): Single<GraphQlResult<StandingOrderListResponse>> {
    // Escaped so the id cannot break out of the GraphQL string literal
    val escapedCustomerId = customerId.replace("\\", "\\\\").replace("\"", "\\\"")
    // trimMargin applies only to the raw string and strips everything up to each leading bar, so
    // the query keeps its two-space indentation. The newline is added after trimming, which would
    // otherwise drop a blank first line.
    val queryText = "\n" + """
        |{
        |  fetchAccounts(customerId:"$escapedCustomerId") {
        |    id
        |    standingOrders {
        |      id
        |      beneficiaryAccountId
        |      amount
        |      currency
        |      percent
        |      firstPaymentDate
        |      period {
        |        frequency
        |      }
        |      amountType
        |    }
        |  }
        |}
    """.trimMargin()

    return queryGraphQl(GraphQLRequest(queryText))
}
