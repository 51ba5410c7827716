/*
 * Caches paged transaction lists from a GraphQL service in local SQLite tables and exposes them as
 * reactive streams. Per-account "single" rows have their own cursor metadata, the combined table
 * is filled either per account or per customer, and split categories are stored by transaction id.
 * Fetch methods read a stored cursor, call the service and, on success, write rows plus cursor and
 * has-next-page metadata inside one database transaction. Observe methods re-run their query
 * whenever the table changes. The file-level helpers at the end wrap writes in a transaction and
 * map network results to QueryResult.
 */
package transaction.overview

import com.belleto.mobile.business.overview.Transaction
import com.belleto.mobile.data.overview.transaction.TransactionEdge
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import com.belleto.mobile.data.overview.transaction.TransactionPageInfo
import app.feature3.FeatureRepository
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import functional.util.toOptional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import network.GraphQlResult
import network.applyQueryRequestLogic
import network.applyRequestLogic
import app.pfm.data.SplitCategoryData
import app.payments.di.TransactionRepository as PaymentsTransactionRepository
import app.payments.di.TransactionsViewMode
import app.zenrivia.SplitCategory
import com.siimkinks.sqlitemagic.COLUMN
import sqlitemagic.CombinedCustomerTransactionsQueryMetadataTable.COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA
import app.db.CombinedTransactionTable.COMBINED_TRANSACTION_DATA
import sqlitemagic.CombinedTransactionDatas
import sqlitemagic.CombinedTransactionQueryMetadataTable.COMBINED_TRANSACTION_QUERY_METADATA
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IN
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.ORDER_BY
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SET
import app.db.SingleTransactionTable.SINGLE_TRANSACTION_DATA
import sqlitemagic.SingleTransactionDatas
import sqlitemagic.SingleTransactionQueryMetadataTable.SINGLE_TRANSACTION_QUERY_METADATA
import sqlitemagic.SplitCategoryDataTable.SPLIT_CATEGORY_DATA
import sqlitemagic.SplitCategoryDatas
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.TABLE
import app.db.TransactionDataView.TRANSACTION_DATA_VIEW
import com.siimkinks.sqlitemagic.UPDATE
import com.siimkinks.sqlitemagic.WHERE

/**
 * Page size sent with every service request, and also the cap on how many merged edges the
 * combined path keeps across all accounts in one round.
 */
private const val PAGE_LIMIT = 15

/**
 * Repository that manages transactions.
 */
class TransactionRepository(
    private val transactionService: TransactionService,
    private val featureRepository: FeatureRepository
) : PaymentsTransactionRepository {

    /**
     * Treats every given response as a successful first page: the empty previous cursor makes each
     * account count as initial, and initial = true clears both combined tables before writing.
     */
    fun storeCombinedResponses(
        responses: Map<String, TransactionListResponse>
    ) = handleCombinedAccountTransactionsResponses(
        responses = responses.mapValues { (accountId, response) ->
            AccountTransactionsResponse(accountId, "", GraphQlResult.Success(response))
        },
        initial = true
    )

    /**
     * Replaces the customer-level combined cache. Both delete statements have no WHERE clause, so
     * rows and customer metadata of every customer and account are dropped before the new page is
     * written.
     */
    fun storeCustomerTransactions(
        customerId: String,
        transactionListResponse: TransactionListResponse
    ) = inTransaction {
        (DELETE FROM COMBINED_TRANSACTION_DATA).execute()
        (DELETE FROM COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA).execute()
        // Rows are inserted before the metadata so that both land in the same transaction and
        // commit together.
        CombinedTransactionDatas
            .insert(transactionListResponse.transactions.map(TransactionEdge::toDomainEdge))
            .execute()
        // The page info becomes the customer's metadata row, holding the cursors and the
        // has-next-page flag that later reads use.
        transactionListResponse.pageInfo
            .toCustomerPage(customerId)
            .insert()
            .execute()
    }

    /**
     * Replaces the cached first page for one account only. Rows and metadata of other accounts are
     * left untouched because both deletes filter on the account id.
     */
    fun storeSingleTransactions(
        accountId: String,
        transactionListResponse: TransactionListResponse
    ) = inTransaction {
        (DELETE
            FROM SINGLE_TRANSACTION_DATA
            WHERE (SINGLE_TRANSACTION_DATA.ACCOUNT_ID IS accountId))
            .execute()
        (DELETE
            FROM SINGLE_TRANSACTION_QUERY_METADATA
            WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .execute()
        // Insert happens after the account-scoped deletes, so the table holds exactly this
        // response's edges for the account.
        SingleTransactionDatas
            .insert(transactionListResponse.transactions.map(TransactionEdge::toStoredEdge))
            .execute()
        // A fresh metadata row for the account, later read by getSingleStartCursor, updateCategory
        // and observeHidden.
        transactionListResponse.pageInfo
            .toAccountSummary(accountId)
            .insert()
            .execute()
    }

    /**
     * Adds the given edges to an account's single rows and moves only its start cursor. The end
     * cursor and has-next-page flag stay as they were.
     */
    fun updateSingleStartCursor(
        accountId: String,
        transactionListResponse: TransactionListResponse
    ) {
        // An empty response skips the whole write, so the stored start cursor is kept rather than
        // replaced by the empty page's cursor.
        if (transactionListResponse.transactions.isNotEmpty()) {
            inTransaction {
                SingleTransactionDatas
                    .insert(transactionListResponse.transactions.map(TransactionEdge::toStoredEdge))
                    .execute()
                (UPDATE
                    TABLE SINGLE_TRANSACTION_QUERY_METADATA
                    SET (SINGLE_TRANSACTION_QUERY_METADATA.START_CURSOR to transactionListResponse.pageInfo.startCursor)
                    WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
                    .execute()
            }
        }
    }

    /**
     * Appends a further customer page and advances the customer's end cursor and has-next-page
     * flag, leaving the start cursor unchanged.
     */
    fun updateCustomerPageInfo(
        customerId: String,
        transactionListResponse: TransactionListResponse
    ) {
        // With no edges nothing is written, so a later getCustomerEndCursor still returns the
        // previous end cursor.
        if (transactionListResponse.transactions.isNotEmpty()) {
            inTransaction {
                CombinedTransactionDatas
                    .insert(transactionListResponse.transactions.map(TransactionEdge::toDomainEdge))
                    .execute()
                (UPDATE
                    TABLE COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA
                    SET (COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.END_CURSOR to transactionListResponse.pageInfo.endCursor)
                    SET (COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.HAS_NEXT_PAGE to transactionListResponse.pageInfo.hasNextPage)
                    WHERE (COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.CUSTOMER_ID IS customerId))
                    .execute()
            }
        }
    }

    /**
     * Emits the account's combined has-next-page flag and emits again whenever the metadata table
     * changes. A missing row yields false.
     */
    fun hasMoreOlderCombinedTransactionsToLoad(accountId: String): Observable<Boolean> =
        (SELECT
            COLUMN COMBINED_TRANSACTION_QUERY_METADATA.HAS_NEXT_PAGE
            FROM COMBINED_TRANSACTION_QUERY_METADATA
            WHERE (COMBINED_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .takeFirst()
            .observe()
            .switchMap { query ->
                query.run()
                    .defaultIfEmpty(false)
                    .toObservable()
            }

    /**
     * True while any of the accounts still has older combined pages. combineLatest emits only
     * after every account's stream has produced a value; the sources are Booleans, so the cast
     * holds.
     */
    fun hasMoreOlderTransactionsToLoadForAccounts(accountIds: List<String>): Observable<Boolean> = accountIds
        .map(::hasMoreOlderCombinedTransactionsToLoad)
        .let { queries ->
            Observable.combineLatest(queries) { results ->
                results.any { result -> result as Boolean }
            }
        }

    /**
     * Same pattern as the account version, but reads the customer-level metadata row and defaults
     * to false when none exists.
     */
    fun hasMoreOlderCustomerTransactions(customerId: String): Observable<Boolean> =
        (SELECT
            COLUMN COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.HAS_NEXT_PAGE
            FROM COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA
            WHERE (COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.CUSTOMER_ID IS customerId))
            .takeFirst()
            .observe()
            .switchMap { query ->
                query.run()
                    .defaultIfEmpty(false)
                    .toObservable()
            }

    /**
     * Loads the next page for one account's single list. An empty cursor means nothing is cached
     * yet, so the first page is fetched instead and replaces the account's rows.
     */
    private fun fetchTransactionsPage(
        accountId: String,
        customerId: String,
        cursor: String
    ): Single<QueryResult> {
        // The cursor comes from the stored end cursor, or "" when no metadata row exists (see
        // updateCategory).
        return when {
            cursor.isEmpty() ->
                fetchInitialTransactions(accountId, customerId)

            else ->
                transactionService
                    .fetchAccountTransactionsAfter(
                        accountId,
                        customerId,
                        PAGE_LIMIT,
                        cursor,
                        isCategoryEnabled()
                    )
                    .applyRequestLogic()
                    .executeOnSuccess {
                        // A follow-up page is appended and the end cursor and has-next-page flag
                        // are advanced together. An empty page writes nothing and leaves the
                        // metadata unchanged.
                        if (transactions.isNotEmpty()) {
                            inTransaction {
                                SingleTransactionDatas
                                    .insert(transactions.map(TransactionEdge::toStoredEdge))
                                    .execute()
                                (UPDATE
                                    TABLE SINGLE_TRANSACTION_QUERY_METADATA
                                    SET (SINGLE_TRANSACTION_QUERY_METADATA.END_CURSOR to pageInfo.endCursor)
                                    SET (SINGLE_TRANSACTION_QUERY_METADATA.HAS_NEXT_PAGE to pageInfo.hasNextPage)
                                    WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
                                    .execute()
                            }
                        }
                    }
        }
    }

    /**
     * Fetches the next page for every account in parallel and stores a merged result. zip waits
     * for all requests; if any failed, nothing is written and the first failure in list order is
     * returned as the error.
     */
    fun fetchCombinedTransactions(
        customerId: String,
        accountIds: List<String>
    ): Single<QueryResult> = accountIds
        .map { accountId ->
            getCombinedTransactionsQuery(customerId, accountId)
        }
        .run {
            // rawResponses arrive in the same order as accountIds, and each element is the
            // AccountTransactionsResponse built in getCombinedTransactionsQuery.
            Single.zip(this) { rawResponses ->
                var failedQuery: AccountTransactionsResponse? = null
                // Keyed by account id. A repeated id keeps only its last response.
                val resultsMap = mutableMapOf<String, AccountTransactionsResponse>()

                for (rawResponse in rawResponses) {
                    val response = rawResponse as AccountTransactionsResponse
                    // The loop stops at the first non-success, so later responses are neither
                    // checked nor stored.
                    if (response.transactionListResponse !is GraphQlResult.Success) {
                        failedQuery = response
                        break
                    }
                    resultsMap[response.accountId] = response
                }

                // Copied into a val so the null check smart-casts; the var captured by the loop
                // cannot be smart-cast.
                val failed = failedQuery
                if (failed == null) {
                    // Called with initial = false, so the tables are not wiped. Whether an
                    // account's page replaces or extends its rows is decided per account from its
                    // previous cursor.
                    handleCombinedAccountTransactionsResponses(
                        responses = resultsMap,
                        initial = false
                    )
                    QueryResult.QuerySuccess
                } else {
                    // failed is known to be non-success here, so toQueryNetworkError maps it to an
                    // Errors or Failure result and does not throw.
                    failed.transactionListResponse.toQueryNetworkError()
                }
            }
        }

    /**
     * Merges pages from several accounts into one combined page of at most PAGE_LIMIT edges. Every
     * response must be a GraphQlResult.Success. Both callers guarantee this, otherwise the cast
     * throws inside the transaction.
     */
    private fun handleCombinedAccountTransactionsResponses(
        responses: Map<String, AccountTransactionsResponse>,
        initial: Boolean
    ) = inTransaction {
        // Only a full reload clears all accounts' combined rows and metadata first.
        if (initial) {
            (DELETE FROM COMBINED_TRANSACTION_DATA).execute()
            (DELETE FROM COMBINED_TRANSACTION_QUERY_METADATA).execute()
        }
        // Example: accounts A and B each return 15 edges. After sorting, the first 15 might be 10
        // from A and 5 from B, and only those are written. An account with no kept edges is absent
        // from groupBy, so its rows and metadata are not touched here.
        responses.values
            .flatMapTo(ArrayList(PAGE_LIMIT)) { response ->
                (response.transactionListResponse as GraphQlResult.Success<TransactionListResponse>).data.transactions
            }
            .takeIf { it.isNotEmpty() }
            // Only the newest page of all accounts together is kept, grouped back per account
            ?.asSequence()
            ?.sortedWith(TransactionEdgeComparators.comparator)
            ?.take(PAGE_LIMIT)
            ?.groupBy { edge -> edge.node.accountId }
            ?.mapValues { (accountId, edges) ->
                val response = checkNotNull(responses[accountId])
                // The middle flag is true when the account had no stored end cursor, meaning this
                // response is its first page.
                PersistablePageInfo(
                    edges,
                    response.prevEndCursor.isEmpty(),
                    checkNotNull(response.transactionListResponse as? GraphQlResult.Success<TransactionListResponse>).data
                )
            }
            ?.forEach { (accountId, accountTransactions) ->
                val edges = accountTransactions.selectedTransactions
                // The account's full response, which is compared with the kept edges to see
                // whether part of it was dropped.
                val response = accountTransactions.transactionListResponse
                // A first page replaces the account's combined rows and metadata. A later page is
                // appended and only advances the cursor.
                if (accountTransactions.areInitialTransactions) {
                    // Taken from the server as is when every edge of the response was kept.
                    var pageInfo = response.pageInfo
                    // Example: 15 received but 10 kept. The end cursor is set to the 10th edge and
                    // has-next-page is forced to true, so the 5 dropped edges are fetched again on
                    // the next round.
                    if (edges.size != response.transactions.size) {
                        pageInfo = TransactionPageInfo(pageInfo.startCursor, edges.last().cursor, true)
                    }
                    // The first page replaces what is stored for the account
                    inTransaction {
                        (DELETE
                            FROM COMBINED_TRANSACTION_DATA
                            WHERE (COMBINED_TRANSACTION_DATA.ACCOUNT_ID IS accountId))
                            .execute()
                        (DELETE
                            FROM COMBINED_TRANSACTION_QUERY_METADATA
                            WHERE (COMBINED_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
                            .execute()
                        // Edges inserted here are only the kept ones, matching the cursor written
                        // just after.
                        CombinedTransactionDatas
                            .insert(edges.map(TransactionEdge::toDomainEdge))
                            .execute()
                        // Creates the account's metadata row; the initial path deleted any older
                        // row just before.
                        pageInfo
                            .toAccountPage(accountId)
                            .insert()
                            .execute()
                    }
                } else {
                    // Example: 15 received and 15 kept, so the server's flag is used. If only 8
                    // were kept, the flag becomes true because edges remain past the new cursor.
                    val hasNextPage = if (edges.size == response.transactions.size) response.pageInfo.hasNextPage else true
                    // The last kept edge, not the server's end cursor, so the next fetch resumes
                    // right after what was stored.
                    val endCursor = edges.last().cursor
                    // Only rows and metadata are updated; the start cursor in the metadata row
                    // keeps its earlier value.
                    inTransaction {
                        CombinedTransactionDatas
                            .insert(edges.map(TransactionEdge::toDomainEdge))
                            .execute()
                        (UPDATE
                            TABLE COMBINED_TRANSACTION_QUERY_METADATA
                            SET (COMBINED_TRANSACTION_QUERY_METADATA.END_CURSOR to endCursor)
                            SET (COMBINED_TRANSACTION_QUERY_METADATA.HAS_NEXT_PAGE to hasNextPage)
                            WHERE (COMBINED_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
                            .execute()
                    }
                }
            }
    }

    /**
     * Looks the transaction up in the data view by its remote cursor and emits Absent when no row
     * matches. It emits again when the view's data changes.
     */
    override fun observeTransaction(transactionId: String): Observable<Optional<Transaction>> =
        (SELECT
            FROM TRANSACTION_DATA_VIEW
            WHERE (TRANSACTION_DATA_VIEW.REMOTE_CURSOR IS transactionId))
            .takeFirst()
            .observe()
            .switchMap { query ->
                query.run()
                    .map { it.toTransaction().toOptional() }
                    .defaultIfEmpty(Absent)
                    .toObservable()
            }

    /**
     * All split categories stored for one transaction, re-emitted whenever that table changes.
     */
    override fun loadCategories(transactionId: String): Observable<List<SplitCategory>> =
        (SELECT
            FROM SPLIT_CATEGORY_DATA
            WHERE (SPLIT_CATEGORY_DATA.TRANSACTION_ID IS transactionId))
            .observe()
            .runQuery()
            .map { list -> list.map(SplitCategoryData::toSplitCategory) }

    /**
     * One account's single rows, newest bank date first, then higher transaction number first,
     * with parts of one transaction in ascending order.
     */
    override fun loadTransactions(accountId: String): Observable<List<Transaction>> =
        (SELECT
            FROM SINGLE_TRANSACTION_DATA
            WHERE (SINGLE_TRANSACTION_DATA.ACCOUNT_ID IS accountId)
            ORDER_BY arrayOf(
                SINGLE_TRANSACTION_DATA.TRANSACTION_BANK_DATE.desc(),
                SINGLE_TRANSACTION_DATA.TRANSACTION_NUMBER.desc(),
                SINGLE_TRANSACTION_DATA.TRANSACTION_PART.asc()))
            .observe()
            .runQuery()
            .map { list -> list.map(TransactionData::toTransaction) }

    /**
     * Reads the account's stored end cursor, or "" when there is no metadata row, and hands it to
     * fetchTransactionsPage. The first call therefore loads the first page and later calls load
     * the next one.
     */
    override fun updateCategory(
        accountId: String,
        customerId: String
    ): Single<QueryResult> =
        (SELECT
            COLUMN SINGLE_TRANSACTION_QUERY_METADATA.END_CURSOR
            FROM SINGLE_TRANSACTION_QUERY_METADATA
            WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .takeFirst()
            .observe()
            .runQueryOnceOrDefault("")
            .flatMap { cursor ->
                fetchTransactionsPage(accountId, customerId, cursor)
            }

    /**
     * Emits the single-list has-next-page flag for the account, or false when no metadata row
     * exists.
     */
    override fun observeHidden(accountId: String): Observable<Boolean> =
        (SELECT
            COLUMN SINGLE_TRANSACTION_QUERY_METADATA.HAS_NEXT_PAGE
            FROM SINGLE_TRANSACTION_QUERY_METADATA
            WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .takeFirst()
            .observe()
            .switchMap { query ->
                query.run()
                    .defaultIfEmpty(false)
                    .toObservable()
            }

    /**
     * Combined rows for all given accounts in one list, sorted the same way as loadTransactions.
     */
    override fun loadTransactionsByIds(accountIds: List<String>): Observable<List<Transaction>> =
        (SELECT
            FROM COMBINED_TRANSACTION_DATA
            WHERE (COMBINED_TRANSACTION_DATA.ACCOUNT_ID IN accountIds)
            ORDER_BY arrayOf(
                COMBINED_TRANSACTION_DATA.TRANSACTION_BANK_DATE.desc(),
                COMBINED_TRANSACTION_DATA.TRANSACTION_NUMBER.desc(),
                COMBINED_TRANSACTION_DATA.TRANSACTION_PART.asc()))
            .observe()
            .runQuery()
            .map { list -> list.map(TransactionData::toTransaction) }

    /**
     * Runs only on subscription. It clears the single rows and their metadata for all accounts, so
     * the next updateCategory starts from the first page; the combined tables are kept.
     */
    override fun refresh(): Completable = Completable.fromCallable { clearTransactionData() }

    /**
     * Fetches one transaction's details and writes them over the cached row in the table chosen by
     * the mode. Its split categories are then replaced as well.
     */
    override fun setViewMode(
        customerId: String,
        transactionId: String,
        dataSourceType: TransactionsViewMode
    ): Single<QueryResult> {
        // The category flag is read at call time, so the request follows the current feature
        // state.
        return transactionService
            .fetchCustomerTransactionDetails(customerId, transactionId, isCategoryEnabled())
            .applyRequestLogic()
            .executeOnSuccess {
                // A successful response without a transaction writes nothing at all, leaving the
                // existing split categories in place.
                val details = transaction
                if (details != null) {
                    inTransaction {
                        // Both branches are Kotlin expressions that yield either an update
                        // statement or null, and the trailing safe call executes only a non-null
                        // statement.
                        when (dataSourceType) {
                            // The detailed view is backed by the single table.
                            TransactionsViewMode.DETAILED ->
                                (SELECT
                                    FROM SINGLE_TRANSACTION_DATA
                                    WHERE (SINGLE_TRANSACTION_DATA.REMOTE_CURSOR IS transactionId))
                                    .takeFirst()
                                    .execute()
                                    ?.let {
                                        // Keeps the stored local id, remote cursor, part number
                                        // and bank date, so the updated row keeps its identity and
                                        // its place in the sort order.
                                        details.toSingleTransactionData(it.localId, it.remoteCursor).copy(transactionPart = it.transactionPart, transactionBankDate = it.transactionBankDate)
                                    }
                                    ?.update()

                            // The combined view is backed by the combined table.
                            TransactionsViewMode.COMBINED ->
                                (SELECT
                                    FROM COMBINED_TRANSACTION_DATA
                                    WHERE (COMBINED_TRANSACTION_DATA.REMOTE_CURSOR IS transactionId))
                                    .takeFirst()
                                    .execute()
                                    ?.let {
                                        // Same fields are kept as in the detailed branch, so the
                                        // row's sort position in the combined list stays the same.
                                        details.toTransactionRecord(it.localId, it.remoteCursor).copy(transactionPart = it.transactionPart, transactionBankDate = it.transactionBankDate)
                                    }
                                    ?.update()
                        }?.execute()

                        (DELETE
                            FROM SPLIT_CATEGORY_DATA
                            WHERE (SPLIT_CATEGORY_DATA.TRANSACTION_ID IS transactionId))
                            .execute()

                        // Old categories were deleted just above. A null or empty list therefore
                        // leaves the transaction with no stored categories.
                        details.splitCategories
                            ?.takeIf {
                                // Skips an insert call with nothing to insert.
                                it.isNotEmpty()
                            }
                            ?.map {
                                // Each category is tied to the transaction id that the lookups in
                                // loadCategories filter on.
                                it.toEntity(transactionId)
                            }
                            ?.let {
                                // Runs inside the same transaction as the delete, so readers see
                                // either the old set or the new one.
                                SplitCategoryDatas.insert(it).execute()
                            }
                    }
                }
            }
    }

    /**
     * Clears every account's single rows together with their metadata, so no cursor is left
     * pointing at rows that no longer exist.
     */
    private fun clearTransactionData() {
        // Both deletes commit together.
        inTransaction {
            (DELETE FROM SINGLE_TRANSACTION_DATA).execute()
            (DELETE FROM SINGLE_TRANSACTION_QUERY_METADATA).execute()
        }
    }

    /**
     * Looked up on every call rather than cached. Each request sends the flag as it is at that
     * moment.
     */
    fun isCategoryEnabled(): Boolean =
        featureRepository.isEnabled("feature_pfm_2021")

    /** The service and the category switch, as the page loader asks for them. */
    fun getTransactionService(): TransactionService = transactionService

    /**
     * Returns the same value as isCategoryEnabled.
     */
    fun isCategoryEnabledFor(): Boolean = isCategoryEnabled()

    /**
     * The customer's stored end cursor, or "" when no customer metadata row exists. It is read
     * once and not kept observing.
     */
    fun getCustomerEndCursor(customerId: String): Single<String> =
        (SELECT
            COLUMN COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.END_CURSOR
            FROM COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA
            WHERE (COMBINED_CUSTOMER_TRANSACTIONS_QUERY_METADATA.CUSTOMER_ID IS customerId))
            .takeFirst()
            .observe()
            .runQueryOnceOrDefault("")

    /**
     * The account's stored start cursor, or "" when no row exists. updateSingleStartCursor is what
     * moves it.
     */
    fun getSingleStartCursor(accountId: String): Single<String> =
        (SELECT
            COLUMN SINGLE_TRANSACTION_QUERY_METADATA.START_CURSOR
            FROM SINGLE_TRANSACTION_QUERY_METADATA
            WHERE (SINGLE_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .takeFirst()
            .observe()
            .runQueryOnceOrDefault("")

    /**
     * Builds one account's request for the combined path. With no stored end cursor the first page
     * is fetched, otherwise the page after it. The cursor used is kept in the result as
     * prevEndCursor.
     */
    private fun getCombinedTransactionsQuery(
        customerId: String,
        accountId: String
    ): Single<AccountTransactionsResponse> =
        (SELECT
            COLUMN COMBINED_TRANSACTION_QUERY_METADATA.END_CURSOR
            FROM COMBINED_TRANSACTION_QUERY_METADATA
            WHERE (COMBINED_TRANSACTION_QUERY_METADATA.ACCOUNT_ID IS accountId))
            .takeFirst()
            .observe()
            .runQueryOnceOrDefault("")
            .flatMap { endCursor ->
                when (endCursor.isEmpty()) {
                    // An empty cursor here later makes handleCombinedAccountTransactionsResponses
                    // treat the response as the account's first page.
                    true ->
                        transactionService
                            .fetchAccountTransactions(accountId, customerId, PAGE_LIMIT, isCategoryEnabled())

                    else ->
                        transactionService
                            .fetchAccountTransactionsAfter(accountId, customerId, PAGE_LIMIT, endCursor, isCategoryEnabled())
                }.map { response ->
                    AccountTransactionsResponse(accountId, endCursor, response)
                }
            }
            .applyQueryRequestLogic()

    /**
     * Fetches the first page for an account and replaces its cached single rows and metadata on
     * success. Errors are returned as QueryResult values, and nothing is written.
     */
    fun fetchInitialTransactions(accountId: String, customerId: String): Single<QueryResult> {
        return transactionService
            .fetchAccountTransactions(accountId, customerId, PAGE_LIMIT, isCategoryEnabled())
            .applyRequestLogic()
            .executeOnSuccess {
                storeSingleTransactions(accountId, this)
            }
    }
}

/**
 * Runs block in one SQLite transaction. Any statement that fails makes the whole block fail.
 */
internal inline fun inTransaction(block: () -> Unit) {
    // Each call opens its own transaction, including the calls nested inside
    // handleCombinedAccountTransactionsResponses.
    val transaction = SqliteMagic.newTransaction()
    try {
        block()
        // Reached only when block returns normally. If it throws, the transaction is ended without
        // being marked successful and the exception propagates.
        transaction.markSuccessful()
    } finally {
        // Always runs, so the transaction is closed on both paths.
        transaction.end()
    }
}

/**
 * Runs onSuccess with the response data as receiver and maps the outcome to QueryResult. Errors
 * and failures become error results as values rather than Single errors.
 */
private inline fun <T : Any> Single<GraphQlResult<T>>.executeOnSuccess(
    crossinline onSuccess: T.() -> Unit
): Single<QueryResult> = flatMap { response ->
    when (response) {
        is GraphQlResult.Success -> Single.fromCallable<QueryResult> {
            // Runs inside fromCallable, so database work happens on subscription, and an exception
            // thrown here becomes an error of the Single.
            response.data.onSuccess()
            // Reported only after onSuccess has finished without throwing.
            QueryResult.QuerySuccess
        }

        else -> response.toQueryNetworkErrorSingle()
    }
}

/**
 * Errors become a right holding the message list, and Failure becomes a left holding the cause.
 * Calling it on a Success throws, so callers must check for success first.
 */
private fun GraphQlResult<*>.toQueryNetworkError(): QueryResult =
    when (this) {
        is GraphQlResult.Errors -> QueryResult.ErrorResult(errors.map { it.message }.right())
        is GraphQlResult.Failure -> QueryResult.ErrorResult(cause.left())
        else -> throw IllegalStateException("Network response is not an error")
    }

/**
 * Wraps the mapped error so it can be returned from a flatMap.
 */
private fun GraphQlResult<*>.toQueryNetworkErrorSingle(): Single<QueryResult> =
    Single.just(toQueryNetworkError())
