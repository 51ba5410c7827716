/*
 * Runs paged keyword searches over customer transactions through a GraphQL search API and keeps
 * the current search result plus a per-transaction split-category map in two fields that the
 * getters read from. searchTransactions2 starts a fresh search, or resets the result for a blank
 * keyword. searchCategories loads the page after the stored cursor and appends it. updateCategory
 * refetches one transaction and patches both the stored result and the split-category map. Each
 * network call goes through retryNetworkSingle, and its Success, Errors and Failure outcomes are
 * mapped to a QueryResult or to a result object.
 */
package app.overview2

import app.di.transactions2.TransactionRepository
import app.factory.search.OverviewSearchData
import app.factory.search.OverviewSearchResult
import app.factory.search.OverviewSearchService
import app.feature3.FeatureRepository
import app.zenrivia.SplitCategory
import io.reactivex.SingleSource
import b40.o_2
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.data.overview.search.OverviewSearchFilterData
import functional.util.Optional
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import functional.util.toOptional
import app.pubsub.b_2
import network.GraphQlResult
import network.retryNetworkSingle
import transaction.overview.TransactionService
import transaction.overview.fetchCustomerTransactionDetails

class OverviewSearchRepositoryImpl(
    private val overviewSearchService: OverviewSearchApi,
    private val transactionService: TransactionService,
    private val featureRepository: FeatureRepository,
    private val graphQLJsonMapper: Moshi,
) : OverviewSearchService,
    TransactionRepository {

    /**
     * Holds the current search result. It is written by the blank-keyword reset, the first-page
     * search, the next-page append and updateCategory, and read with G1 in updateCategory and with
     * a0 in searchCategories.
     */
    private val searchResultStream = b_2.E1<OverviewSearchResult>()
    /**
     * Maps transaction id to its split categories. It starts as an empty mutable map, so the
     * checkNotNull in updateCategory has an instance to mutate, and only updateCategory changes
     * its entries.
     */
    private val splitCategoryMapStream = b_2.F1<MutableMap<String, List<SplitCategory>>>(
        mutableMapOf()
    )

    override fun getTransactionCategories(transactionId: String): o_2<List<SplitCategory>> {
        return splitCategoryMapStream
            .w0 { splitCategoryMap -> findSplitCategories(transactionId, splitCategoryMap) }
    }

    /**
     * find returns null for an id not in the stored result, and toOptional wraps that.
     */
    override fun getTransaction(transactionId: String): o_2<Optional<Transaction>> {
        return searchResultStream
            .w0 { searchResult -> findTransactionById(transactionId, searchResult) }
    }

    override fun getSearchResults(): o_2<OverviewSearchData> {
        return searchResultStream
            .w0 { searchResult -> toOverviewSearchData(searchResult) }
    }

    /**
     * Passes this as the repository argument; the helper reads every field through that reference.
     */
    override fun searchTransactions2(customerId: String, keyword: String): w_2<QueryResult> {
        return w_2.k { searchTransactionsByKeyword(keyword, this, customerId) }
    }

    /**
     * Unlike searchTransactions2, this returns the converted page directly and never writes
     * searchResultStream. On Errors or Failure it emits an empty OverviewSearchResult instead of
     * an error.
     */
    override fun searchTransactions(
        customerId: String,
        keyword: String,
        afterCursor: String?
    ): w_2<OverviewSearchResult> {

        // Requests 15 items, starting after afterCursor when one is given and from the first page
        // when it is null.
        return overviewSearchService.buildOverviewSearch(
            customerId = customerId,
            size = 15,
            afterCursor = afterCursor,
            filters = OverviewSearchFilterData(keyword),
            mapper = graphQLJsonMapper,
            isPfmFeatureEnabled = isPfmFeatureEnabled(),
        ).retryNetworkSingle()
            .t { result ->

                when (result) {

                    is GraphQlResult.Success -> {
                        w_2.x { OverviewSearchConverter.toOverviewSearchResult(keyword, result.value) }
                    }

                    is GraphQlResult.Errors -> {
                        result.errors
                            .map { it.message }
                            .right()

                        w_2.z(OverviewSearchResult())
                    }

                    is GraphQlResult.Failure -> {
                        result.cause
                            .left()

                        w_2.z(OverviewSearchResult())
                    }
                }
            }
    }

    /**
     * Reads the current result with a0 and hands it to searchMoreTransactions, which decides
     * whether another page is requested.
     */
    override fun searchCategories(customerId: String, keyword: String): w_2<QueryResult> {
        val source =
            searchResultStream
                .a0()
                .t { searchMoreTransactions(keyword, this, customerId, it) }

        return source
    }

    /**
     * Refetches a single transaction and patches the stored search result and the split-category
     * map, without running a new search.
     */
    override fun updateCategory(customerId: String, transactionId: String): w_2<QueryResult> {

        return transactionService.fetchCustomerTransactionDetails(
            customerId,
            transactionId,
            isPfmFeatureEnabled()
        ).retryNetworkSingle()
            .t { result ->

                when (result) {

                    is GraphQlResult.Success -> {
                        w_2.x {

                            val customerTransaction = result.value.transaction

                            // If the response has no transaction, or no search result is stored
                            // yet, nothing is patched, but QuerySuccess is still returned.
                            if (customerTransaction != null) {
                                val transaction = customerTransaction;

                                val searchResult = searchResultStream.G1()

                                if (searchResult != null) {

                                    // Replaces only the entry whose id matches and keeps the
                                    // list's order and size. For example, ids [a, b, c] with b
                                    // updated give [a, b', c]; an unknown id yields an equal new
                                    // list.
                                    val hasBeenUpdatedTransaction = searchResult
                                        .transactions
                                        .asSequence()
                                        .map {
                                            if (it.transactionId == transactionId) transaction
                                                .toTransaction(transactionId) else it
                                        }
                                        .toList()

                                    searchResultStream
                                        .c(searchResult.copy(transactions = hasBeenUpdatedTransaction))

                                    // checkNotNull throws IllegalStateException if the map is
                                    // null. The map is mutated in place, and the same instance is
                                    // passed back to c.
                                    checkNotNull(splitCategoryMapStream.G1())
                                        .apply {

                                            // A null splitCategories list removes the entry for
                                            // this id. A non-null list, even an empty one,
                                            // replaces it.
                                            customerTransaction
                                                .splitCategories
                                                ?.map { it.toDomainModel() }
                                                ?.let { category ->
                                                    put(transactionId, category)
                                                    // Unit keeps the let result non-null. put returns
                                                    // the previous value, which is null on a first
                                                    // insert, and that null would otherwise make the
                                                    // elvis branch call remove and delete the entry just
                                                    // added.
                                                    Unit
                                                }
                                                ?: remove(transactionId)
                                        }
                                        .let { splitCategoryMap ->
                                            splitCategoryMapStream.c(splitCategoryMap)
                                        }
                                }
                            }

                            QueryResult.QuerySuccess
                        }
                    }
                    is GraphQlResult.Errors ->
                        with(result.errors) {

                            // Only the message of each error detail is kept, in the same order as
                            // the errors.
                            val messages = map { details ->
                                details.message
                            }

                            w_2.z(QueryResult.ErrorResult(messages.right()))
                        }
                    is GraphQlResult.Failure ->
                        w_2.z(QueryResult.ErrorResult(result.cause.left()))
                }
            }
    }

    /**
     * Evaluated on every request rather than stored, so each call passes the flag's current value.
     */
    private fun isPfmFeatureEnabled(): Boolean = featureRepository.isEnabled("feature_pfm_2021")

    private fun findSplitCategories(
        transactionId: String,
        splitCategoryMap: MutableMap<String, List<SplitCategory>>
    ):
            List<SplitCategory> {
        return splitCategoryMap[transactionId] ?: emptyList()
    }

    private fun findTransactionById(
        transactionId: String,
        searchResult: OverviewSearchResult
    ):
            Optional<Transaction> {

        return searchResult
            .transactions
            .find { it.transactionId == transactionId }
            .toOptional()
    }

    private fun toOverviewSearchData(searchResult: OverviewSearchResult): OverviewSearchData {
        return OverviewSearchData(
            transactions = searchResult.transactions,
            hasMoreOlderTransactionsToLoad = searchResult.hasMoreToLoad
        )
    }

    /**
     * Blank means empty or whitespace only. Such keywords reset the stored result to an empty
     * OverviewSearchResult and succeed without a network call.
     */
    private fun searchTransactionsByKeyword(
        keyword: String,
        repository: OverviewSearchRepositoryImpl,
        customerId: String
    ): SingleSource<QueryResult> {

        if (keyword.isBlank()) {
            repository.searchResultStream.c(OverviewSearchResult())

            return w_2.z(QueryResult.QuerySuccess)
        } else {

            // Always starts at the first page (afterCursor null), so a new keyword replaces the
            // stored result rather than appending to it.
            return repository.overviewSearchService.buildOverviewSearch(
                customerId = customerId,
                filters = OverviewSearchFilterData(keyword),
                size = 15,
                mapper = repository.graphQLJsonMapper,
                afterCursor = null,
                isPfmFeatureEnabled = repository.isPfmFeatureEnabled()
            ).retryNetworkSingle()
                .t { result ->

                    when (result) {

                        is GraphQlResult.Success -> {
                            w_2.x {
                                val transactionsStream = repository.searchResultStream
                                transactionsStream.c(
                                    OverviewSearchConverter.toOverviewSearchResult(
                                        keyword,
                                        result.value
                                    )
                                )
                                QueryResult.QuerySuccess
                            }
                        }

                        is GraphQlResult.Errors -> {
                            // Error messages go into the right side of the ErrorResult payload;
                            // the Failure branch below puts the cause into the left side.
                            w_2.z(QueryResult.ErrorResult(result.errors.map { it.message }.right()))
                        }

                        is GraphQlResult.Failure -> {
                            w_2.z(QueryResult.ErrorResult(result.cause.left()))
                        }
                    }
                }
        }
    }

    private fun searchMoreTransactions(
        keyword: String,
        repository: OverviewSearchRepositoryImpl,
        customerId: String,
        transactionOverview: OverviewSearchResult
    ): SingleSource<QueryResult> {

        // Fetches another page only when the stored result was built for the same keyword and has
        // a cursor. For example, stored keyword "rent" with a cursor and keyword "rent" loads
        // more, while "rent" against "gas", or a null cursor, skips the request.
        return if (transactionOverview.keyword == keyword && transactionOverview.lastCursor != null) {
            repository.overviewSearchService.buildOverviewSearch(
                customerId = customerId,
                filters = OverviewSearchFilterData(keyword),
                afterCursor = transactionOverview.lastCursor,
                mapper = repository.graphQLJsonMapper,
                size = 15,
                isPfmFeatureEnabled = repository.isPfmFeatureEnabled()
            ).retryNetworkSingle()
                .t { result ->

                    when (result) {

                        is GraphQlResult.Success -> {
                            w_2.x {

                                // The copy below keeps this page's cursor and hasMoreToLoad but
                                // concatenates the transactions. For example, 15 stored plus 15
                                // fetched gives 30, and the next call continues after the newest
                                // cursor.
                                val olderTransactionsOverview =
                                    OverviewSearchConverter.toOverviewSearchResult(
                                        keyword,
                                        result.value
                                    )

                                val transactionsStream = repository.searchResultStream

                                // Older results are appended to the ones already loaded
                                transactionsStream.c(
                                    olderTransactionsOverview.copy(
                                        transactions = transactionOverview.transactions + olderTransactionsOverview.transactions,
                                    )
                                )

                                QueryResult.QuerySuccess
                            }
                        }

                        is GraphQlResult.Errors -> {
                            w_2.z(QueryResult.ErrorResult(result.errors.map { it.message }.right()))
                        }

                        is GraphQlResult.Failure -> {
                            w_2.z(QueryResult.ErrorResult(result.cause.left()))
                        }
                    }
                }
        } else {
            // Nothing further to load: returns success without touching the stored result.
            w_2.z(QueryResult.QuerySuccess)
        }
    }
}
