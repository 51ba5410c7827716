/*
 * Builds the GraphQL text that asks for a transaction's suggested category ids and posts it
 * through the service. The customer and transaction ids are inlined into string literals after
 * escaping. For example, a"b becomes a\"b.
 */
package app.pfm

import io.reactivex.Single
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.pfm.select.PfmSuggestedCategoriesResponse
import network.GraphQlResult

fun PfmSuggestedCategoriesService.suggestedCategoriesQuery(
    customerId: String,
    transactionId: String
): Single<GraphQlResult<PfmSuggestedCategoriesResponse>> {
    return postGraphQuery(
        GraphQLRequest(
            query = generateQuery(customerId, transactionId)
        )
    )
}

private fun generateQuery(
    customerId: String,
    transactionId: String
): String {
    return """
{
  fetchCustomer(customerId:"${customerId.escapeGraphQlString()}"){
		fetchTransaction(cursor:"${transactionId.escapeGraphQlString()}"){
			...on PfmTransaction{
				suggestedCategories{
					categoryId
				}
			}
		}
	}
}"""
}

// Escapes characters that would otherwise end the GraphQL string literal early.
private fun String.escapeGraphQlString(): String =
    replace("\\", "\\\\").replace("\"", "\\\"")
