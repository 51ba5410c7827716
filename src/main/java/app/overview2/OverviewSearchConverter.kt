package app.overview2

import app.factory.search.OverviewSearchResult
import com.belleto.mobile.data.overview.search.OverviewSearchResponse

/**
 * The bank's answer to an overview search as the search's result: the matching transactions of
 * the customer's accounts in the order the bank gives them, the cursor of the last one (where the
 * next page starts) and whether an account has more of them.
 */
object OverviewSearchConverter {

    fun toOverviewSearchResult(keyword: String, response: OverviewSearchResponse): OverviewSearchResult {
        val connections = response.accountsList.map { it.accountTransactionData }
        val edges = connections.flatMap { it.transactions }
        return OverviewSearchResult(
            transactions = edges.map(TransactionEdgeMapper),
            keyword = keyword,
            lastCursor = edges.lastOrNull()?.cursor,
            hasMoreToLoad = edges.isNotEmpty() && connections.any { it.pageInfo.hasNextPage }
        )
    }
}
