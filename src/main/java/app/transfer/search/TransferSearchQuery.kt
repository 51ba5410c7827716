/*
 * Adds a transfer search to TransferSearchService. The request data is serialized with the given
 * Moshi instance, written straight into a GraphQL query text, and sent through the service's query
 * method.
 */
package app.transfer.search

import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.PaymentDataResponse
import com.belleto.mobile.data.transfer.search.TransferSearchRequestData
import com.belleto.mobile.data.transfer.search.TransferSearchResponse
import network.GraphQlResult
import network.appendJsonValue

fun TransferSearchService.searchTransfers(
        searchRequest: TransferSearchRequestData,
        jsonMapper: Moshi
): w_2<GraphQlResult<TransferSearchResponse>> {
    // Moshi turns the request into a JSON value tree, which is written into this builder, so the
    // argument is embedded in the query text as a literal rather than sent as a GraphQL variable.
    val input = buildString {
        appendJsonValue(jsonMapper
                .adapter(TransferSearchRequestData::class.java)
                .toJsonValue(searchRequest),
                this
        )
    }

    // __typename lets each result item be told apart as PaymentItem or CustomerItem, each inline
    // fragment selecting its own fields. PaymentDataResponse.FRAGMENT is concatenated after the
    // last brace so its text goes in the same document as the ...paymentData spread.
    val query = """
{
  search(searchRequest:$input) {
    items {
      __typename
      ...on PaymentItem {
        bankName
        payment {
          ...paymentData
        }
      }
      ...on CustomerItem {
        name
        iban
      }
    }
  }
}${PaymentDataResponse.FRAGMENT}"""

    val request = GraphQLRequest(query)

    return this.query(request)
}
