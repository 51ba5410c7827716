/*
 * Implements TransferSearchRepository on top of TransferSearchService. The search text and
 * customer id become request data, the service call goes through retryNetworkSingle, and
 * SearchResultMapper, passed to t, turns the GraphQlResult into a list of TransferSearchResult.
 */
package app.transfer.search

import io.reactivex.SingleSource
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import com.belleto.mobile.data.transfer.search.TransferSearchRequestData
import com.belleto.mobile.data.transfer.search.TransferSearchResponse
import functional.left
import functional.right
import io.reactivex.functions.Function
import network.GraphQlResult
import network.retryNetworkSingle
import transfer.search.TransferSearchRepository

class TransferSearchRepositoryImpl(
        private val transferSearchService: TransferSearchService,
        private val graphQLJsonMapper: Moshi
) : TransferSearchRepository {

    override fun searchTransfers(input: String, customerId: String): w_2<List<TransferSearchResult>> =
        transferSearchService
            .searchTransfers(TransferSearchRequestData(customerId, input),
                    graphQLJsonMapper)
            .retryNetworkSingle()
            .t(SearchResultMapper())

    class SearchResultMapper : Function<GraphQlResult<TransferSearchResponse>, SingleSource<List<TransferSearchResult>>> {

        // The when has no else branch, so it covers Success, Errors and Failure exactly; a new
        // GraphQlResult subtype has to be handled here before this compiles.
        override fun apply(it: GraphQlResult<TransferSearchResponse>): SingleSource<List<TransferSearchResult>> =
            when (it) {
                is GraphQlResult.Success -> {
                    w_2.z(
                            it.data.items.map {
                                // Here it is each response item, shadowing the outer result. Items
                                // keep their order with one search result each, and zero items
                                // give an empty list.
                                it.toSearchItem()
                            }
                    )
                }
                is GraphQlResult.Errors -> {
                    it.errors.map {
                        it.message
                    }.right()
                    // An error list from the server and a Failure both come out as the same empty
                    // list that a successful search with no items gives, so the returned value
                    // alone does not separate these cases.
                    w_2.z(listOf())
                }
                is GraphQlResult.Failure -> {
                    it.cause.left()
                    w_2.z(listOf())
                }
            }
    }

}
