/*
 * Loads transaction pages from the overview API and writes them through the account and
 * transaction repositories, returning QueryResult success or error values. Each public method
 * picks a path once per call: non-company customers with the feature flag on use customer-level
 * paging, while everyone else uses per-account paging. Customer paging reads a stored end cursor
 * and fetches the page after it, and falls back to a fresh first page when no cursor is stored.
 * Account paging reads a stored start cursor and fetches the page before it. Every network error
 * becomes a QueryResult.ErrorResult carrying either the GraphQL messages or the failure cause.
 */
package app.di.sets

import androidx.collection.ArrayMap
import b40.o_2
import b40.w_2
import com.belleto.mobile.business.customer.CustomerType
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.network.RequestErrorDetails
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import transaction.overview.TransactionRepository
import functional.util.QueryResult
import functional.util.left as error
import functional.util.right as errors
import app.feature3.FeatureRepository
import app.overview4.PaymentRepository
import network.GraphQlResult
import network.applyRequestLogic
import app.account3.SyncingAccountRepository
import transaction.overview.inTransaction

class OverviewRepositoryImpl(
    private val overviewService: OverviewApi,
    private val featureRepository: FeatureRepository,
    private val accountRepositoryImpl: SyncingAccountRepository,
    private val transactionRepositoryImpl: TransactionRepository
) : PaymentRepository {

    /**
     * Read only once, at construction, so a flag change after this object exists does not switch
     * its paging path or the withDetails value it sends.
     */
    private val newPfmEnabled: Boolean = featureRepository.isEnabled("feature_pfm_2021")

    override fun isPaymentAllowed(
        customerId: String,
        customerType: CustomerType,
        accountIds: List<String>
    ): o_2<Boolean> = if (newPfmEnabled && customerType != CustomerType.COMPANY)
        /**
         * The result is whether more older transactions remain, taken from customer-level paging
         * state or from the given accounts' paging state.
         */
        o_2.from(transactionRepositoryImpl.hasMoreOlderCustomerTransactions(customerId))
    else o_2.from(transactionRepositoryImpl.hasMoreOlderTransactionsToLoadForAccounts(accountIds))

    override fun submitPayment(
        customerId: String,
        customerType: CustomerType,
        accountIds: List<String>
    ): w_2<QueryResult> = if (newPfmEnabled && customerType != CustomerType.COMPANY) {
        // The stored customer end cursor decides the request: a non-blank cursor loads the page
        // after it, and a blank one routes to confirmPayment for the first page. That fallback
        // does not call back here, so the calls cannot loop.
        w_2.from(transactionRepositoryImpl.getCustomerEndCursor(customerId))
            .t { endCursor -> loadCustomerTransactionPage(customerId, customerType, accountIds, endCursor) }
    } else w_2.from(transactionRepositoryImpl.fetchCombinedTransactions(customerId, accountIds))

    override fun confirmPayment(
        customerId: String,
        customerType: CustomerType,
        accountIds: List<String>
    ): w_2<QueryResult> = if (newPfmEnabled && customerType != CustomerType.COMPANY) {
        // Requests the first 15 customer transactions with details, then stores them as the
        // customer's initial page.
        overviewService.fetchCustomerTransactions(
            customerId = customerId,
            first = 15,
            withDetails = true
        ).applyRequestLogic().t { result ->
            when (result) {
                is GraphQlResult.Success -> w_2.x<QueryResult> {
                    // A null transactions field skips the store, but the call still reports
                    // Success.
                    result.data.transactions?.let {
                        transactionRepositoryImpl.storeCustomerTransactions(customerId = customerId, transactionListResponse = it)
                    }
                    QueryResult.Success
                }
                else -> w_2.z<QueryResult>(
                    QueryResult.ErrorResult(
                        when (result) {
                            is GraphQlResult.Errors -> errors(result.errors.map(RequestErrorDetails::message))
                            is GraphQlResult.Failure -> error(result.cause)
                            else -> throw IllegalStateException("Network response is not an error")
                        }
                    )
                )
            }
        }
    } else queryNewCombinedTransactionsForCustomer2(customerId, accountIds)

    /**
     * Uses the account's stored start cursor to load that account's page of transactions.
     */
    override fun cancelPayment(accountId: String, customerId: String): w_2<QueryResult> =
        w_2.from(transactionRepositoryImpl.getSingleStartCursor(accountId))
            .t { startCursor -> loadAccountTransactionPage(accountId, customerId, startCursor) }

    // A blank end cursor means nothing is loaded yet, so the first page is queried instead
    private fun loadCustomerTransactionPage(
        customerId: String,
        customerType: CustomerType,
        accountIds: List<String>,
        endCursor: String
    ): w_2<QueryResult> = if (endCursor.isNotBlank())
        /**
         * Requests up to 15 transactions after the cursor. The response goes to
         * updateCustomerPageInfo, not to storeCustomerTransactions, which confirmPayment uses for
         * the first page.
         */
        overviewService.fetchCustomerTransactionsAfter(
            customerId = customerId,
            first = 15,
            after = endCursor,
            withDetails = true
        ).applyRequestLogic().t { result ->
            when (result) {
                is GraphQlResult.Success -> w_2.x<QueryResult> {
                    result.data.transactions?.let {
                        transactionRepositoryImpl.updateCustomerPageInfo(customerId = customerId, transactionListResponse = it)
                    }
                    QueryResult.Success
                }
                else -> w_2.z<QueryResult>(
                    QueryResult.ErrorResult(
                        when (result) {
                            is GraphQlResult.Errors -> errors(result.errors.map(RequestErrorDetails::message))
                            is GraphQlResult.Failure -> error(result.cause)
                            else -> throw IllegalStateException("Network response is not an error")
                        }
                    )
                )
            }
        }
    else confirmPayment(customerId, customerType, accountIds)

    /**
     * Sends one request per account ID and handles all of the results together. Nothing is written
     * until every result has been checked. With three accounts where the second request fails, the
     * call returns an ErrorResult and even the first account's data is not saved.
     */
    fun queryNewCombinedTransactionsForCustomer2(
        customerId: String,
        accountIds: List<String>
    ): w_2<QueryResult> = accountIds.map { accountId ->
        overviewService.fetchAccountTransactions(
            accountId = accountId,
            customerId = customerId,
            first = 15,
            withDetails = newPfmEnabled
        ).applyRequestLogic()
    }.zip { results ->
        val transactions = ArrayMap<String, TransactionListResponse>(results.size)
        // Capacity matches the result count, but placeholder accounts are skipped, so the list can
        // end up shorter.
        val accounts = ArrayList<AccountResponse>(results.size)

        for (result in results) {
            // The first Errors or Failure result returns from the zip lambda at once and drops any
            // successes gathered so far.
            when (result) {
                is GraphQlResult.Success -> {
                    val account = result.data.account

                    if (accountRepositoryImpl.isNotPlaceholder(account)) {
                        accounts.add(account)
                        // Keyed by account ID. If the same ID comes back twice, the later
                        // transactions replace the earlier entry, while the accounts list keeps
                        // both.
                        transactions[account.id] = result.data.transactions
                    }
                }
                is GraphQlResult.Errors, is GraphQlResult.Failure -> return@zip QueryResult.ErrorResult(
                    when (result) {
                        is GraphQlResult.Errors -> errors(result.errors.map(RequestErrorDetails::message))
                        is GraphQlResult.Failure -> error(result.cause)
                        else -> throw IllegalStateException("Network response is not an error")
                    }
                )
            }
        }

        // Saving the accounts and storing the combined transactions happen inside a single
        // inTransaction block.
        inTransaction {
            accounts.forEach(accountRepositoryImpl::saveAccount)
            transactionRepositoryImpl.storeCombinedResponses(responses = transactions)
        }

        // Success is returned even when every account was a placeholder and nothing was written.
        QueryResult.Success
    }

    // An empty start cursor means nothing is loaded yet, so the first page is queried
    private fun loadAccountTransactionPage(
        accountId: String,
        customerId: String,
        startCursor: String
    ): w_2<QueryResult> = if (startCursor.isEmpty()) {
        // The check uses isEmpty, not isBlank, so a whitespace-only cursor takes the fetch-before
        // branch below. This first-page request asks for 15 items, whereas the before-cursor
        // request passes no first argument.
        overviewService.fetchAccountTransactions(
            accountId = accountId,
            customerId = customerId,
            first = 15,
            withDetails = newPfmEnabled
        ).applyRequestLogic().t { result ->
            when (result) {
                is GraphQlResult.Success -> w_2.x<QueryResult> {
                    // A placeholder account causes nothing to be saved, yet the call still returns
                    // Success.
                    if (accountRepositoryImpl.isNotPlaceholder(result.data.account)) {
                        inTransaction {
                            accountRepositoryImpl.saveAccount(account = result.data.account)
                            // Stores the response as the account's first page.
                            transactionRepositoryImpl.storeSingleTransactions(accountId = accountId, transactionListResponse = result.data.transactions)
                        }
                    }
                    QueryResult.Success
                }
                else -> w_2.z<QueryResult>(
                    QueryResult.ErrorResult(
                        when (result) {
                            is GraphQlResult.Errors -> errors(result.errors.map(RequestErrorDetails::message))
                            is GraphQlResult.Failure -> error(result.cause)
                            else -> throw IllegalStateException("Network response is not an error")
                        }
                    )
                )
            }
        }
    } else overviewService.fetchAccountTransactionsBefore(
        accountId = accountId,
        customerId = customerId,
        before = startCursor,
        withDetails = newPfmEnabled
    ).applyRequestLogic().t { result ->
        when (result) {
            is GraphQlResult.Success -> w_2.x<QueryResult> {
                // Same placeholder rule as the first-page path: a placeholder account means no
                // writes, but the result is still Success.
                if (accountRepositoryImpl.isNotPlaceholder(result.data.account)) {
                    inTransaction {
                        accountRepositoryImpl.saveAccount(account = result.data.account)
                        // For an older page, the response updates the account's start cursor
                        // through updateSingleStartCursor instead of storeSingleTransactions.
                        transactionRepositoryImpl.updateSingleStartCursor(accountId = accountId, transactionListResponse = result.data.transactions)
                    }
                }
                QueryResult.Success
            }
            else -> w_2.z<QueryResult>(
                QueryResult.ErrorResult(
                    when (result) {
                        is GraphQlResult.Errors -> errors(result.errors.map(RequestErrorDetails::message))
                        is GraphQlResult.Failure -> error(result.cause)
                        else -> throw IllegalStateException("Network response is not an error")
                    }
                )
            )
        }
    }
}
