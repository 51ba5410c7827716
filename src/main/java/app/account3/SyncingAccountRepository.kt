/*
 * Keeps a local SQLite copy of accounts and balances in step with a remote GraphQL account API.
 * Each fetch or update method sends one request through accountService. It maps GraphQL errors to
 * ErrorResult(right(messages)) and transport failures to ErrorResult(left(cause)). On success it
 * writes ACCOUNT_DATA and BALANCE_DATA inside a SqliteMagic transaction run from
 * Single.fromCallable. saveAccount and saveAccountList are the shared write paths: both replace an
 * account's balance rows wholesale and give an account without balances one zero row in its main
 * currency. makePayment alone writes locally with no network call.
 */
package app.account3

import account.selection.AccountDataSource
import account.selection.AccountService
import app.db.AccountDataTable.ACCOUNT_DATA
import app.db.BalanceDataTable.BALANCE_DATA
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SET
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.TABLE
import com.siimkinks.sqlitemagic.UPDATE
import com.belleto.mobile.data.account.AccountBalancesResponse
import com.belleto.mobile.data.account.AccountListResponse
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.account.SetAccountAliasResponse
import com.belleto.mobile.data.account.SetDefaultAccountResponse
import com.belleto.mobile.data.account.SingleAccountResponse
import app.domain.UrlComponents
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.left
import functional.util.right
import io.reactivex.Single
import app.db.e4_2
import app.db.j4_2
import network.GraphQlResult
import network.retryNetworkSingle
import java.math.BigDecimal

/**
 * Implements AccountService here and forwards every AccountDataSource member it does not override
 * to localAccountRepository through Kotlin class delegation.
 */
class SyncingAccountRepository(
  private val localAccountRepository: AccountDataSource,
  private val accountService: AccountApi
) : AccountService, AccountDataSource by localAccountRepository {

  /**
   * Compares by reference, so only the exact UnknownAccount instance counts as a placeholder; an
   * equal-looking account built elsewhere passes.
   */
  fun isNotPlaceholder(account: AccountResponse): Boolean = account !== AccountResponse.UnknownAccount

  /**
   * Loads one account remotely and mirrors it locally: a returned account goes through
   * saveAccount, while a null account deletes that account's balances and row. The database work
   * runs only when the Single is subscribed, inside fromCallable.
   */
  override fun fetchCustomerInfo(accountId: String): b40.w_2<QueryResult> {
    return b40.w_2.from(accountService.fetchAccountById(accountId)
      .retryNetworkSingle()
      .flatMap<QueryResult> { queryResult ->
        if (queryResult is GraphQlResult.Success) {
          Single.fromCallable {
            val response = queryResult.value

            if (response.account != null) {
              saveAccount(response.account)
            } else {
              // markSuccessful is reached only after both deletes ran, and end runs in finally on
              // every path, so the two deletes are committed together or not at all.
              val transaction = SqliteMagic.newTransaction()

              try {
                // The account is gone remotely, so drop its local balances and data
                (DELETE FROM BALANCE_DATA)
                  .where(BALANCE_DATA.ACCOUNT_ID.`is`(accountId))
                  .execute()

                (DELETE FROM ACCOUNT_DATA)
                  .where(ACCOUNT_DATA.ACCOUNT_ID.`is`(accountId))
                  .execute()

                transaction.markSuccessful()
              } finally {
                transaction.end()
              }
            }
            // Returned on both branches, so an account missing remotely still reports success once
            // its local rows are gone.
            QuerySuccess
          }
        } else if (queryResult is GraphQlResult.Errors) {
          // Only each GraphQL error's message is kept; messages travel on the right side, while a
          // transport failure's cause travels on the left.
          val messages = queryResult.errors.map { it.message }
          Single.just(ErrorResult(right(messages)))
        } else if (queryResult is GraphQlResult.Failure) {
          Single.just(ErrorResult(left(queryResult.cause)))
        } else {
          throw IllegalStateException("Network response is not an error")
        }
      })
  }

  /**
   * Writes one account and its balances in a single transaction; a placeholder returns before any
   * transaction opens. The row is matched by ACCOUNT_ID, then all balance rows for that account
   * and its ownerId are replaced.
   */
  fun saveAccount(account: AccountResponse) {
    if (!isNotPlaceholder(account)) return

    val transaction = SqliteMagic.newTransaction()

    try {
      val id = account.id
      // ownerId becomes customerId on every new balance row and is part of the delete filter
      // below, so balances of this account stored under a different customer id are left in place.
      val customerId = account.ownerId

      // Reading the stored row first lets the rewrite keep localId and ordering; the ordering
      // value is otherwise set only by saveAccountList from its sort position.
      val existingData = (SELECT FROM ACCOUNT_DATA)
        .where(ACCOUNT_DATA.ACCOUNT_ID.`is`(id))
        .takeFirst()
        .execute()

      val accountData = account.toAccountData()

      if (existingData != null) {
        // For an existing row the fresh data, carrying the stored localId and ordering, is passed
        // to e4_2.c_2.f keyed on ACCOUNT_ID; a new row goes to e4_2.b_2.c with nothing carried
        // over.
        e4_2.c_2.f(
          accountData.copy(
            localId = existingData.localId,
            ordering = existingData.ordering
          )
        )
          .d(ACCOUNT_DATA.ACCOUNT_ID)
          .b()
      } else {
        e4_2.b_2.c(accountData).b()
      }

      (DELETE FROM BALANCE_DATA)
        .where(
          BALANCE_DATA.ACCOUNT_ID.`is`(id)
            .and(BALANCE_DATA.CUSTOMER_ID.`is`(customerId))
        )
        .execute()

      // The extra slot covers the single zero row added when the balance list is empty.
      val balances = ArrayList<BalanceData>(account.balances.size + 1)
      val accountBalances = account.balances
      val balanceAccountId = account.id
      val mainCurrency = account.mainCurrency

      // Example: EUR and USD balances give two rows; no balances give one row in mainCurrency with
      // every amount zero. A null credit, deposit or reserved is stored as zero, while
      // availableFunds is copied as is.
      if (accountBalances.isNotEmpty()) {
        for (balance in accountBalances) {
          balances.add(
            BalanceData(
              accountId = balanceAccountId,
              customerId = customerId,
              currency = balance.currency,
              availableFunds = balance.availableFunds,
              credit = balance.credit ?: BigDecimal.ZERO,
              deposit = balance.deposit ?: BigDecimal.ZERO,
              reserved = balance.reserved ?: BigDecimal.ZERO
            )
          )
        }
      } else {
        // An account without balances still gets a zero balance in its main currency
        balances.add(
          BalanceData(
            accountId = balanceAccountId,
            customerId = customerId,
            currency = mainCurrency,
            availableFunds = BigDecimal.ZERO,
            credit = BigDecimal.ZERO,
            deposit = BigDecimal.ZERO,
            reserved = BigDecimal.ZERO
          )
        )
      }

      // All rebuilt balances are handed over in one call, after the delete and inside the same
      // transaction.
      j4_2.a(balances).b()
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
  }

  /**
   * Makes one customer's stored accounts match allAccounts. Placeholders are dropped, every
   * balance of the customer is deleted, stored accounts absent from the list are deleted, and the
   * remaining ones are written with balances rebuilt. Example: stored A, B, C and a list of A, D
   * leave rows for A and D only, with balances for just those two.
   */
  fun saveAccountList(customerId: String, allAccounts: List<AccountResponse>) {
    val accounts = allAccounts.filter { isNotPlaceholder(it) }

    val transaction = SqliteMagic.newTransaction()

    try {
      (DELETE FROM BALANCE_DATA)
        .where(BALANCE_DATA.CUSTOMER_ID.`is`(customerId))
        .execute()

      // With no accounts left, every row of the customer is deleted directly rather than through a
      // notIn over an empty id list.
      if (accounts.isEmpty()) {
        (DELETE FROM ACCOUNT_DATA)
          .where(ACCOUNT_DATA.CUSTOMER_ID.`is`(customerId))
          .execute()
      } else {
        (DELETE FROM ACCOUNT_DATA)
          .where(
            ACCOUNT_DATA.CUSTOMER_ID.`is`(customerId)
              .and(ACCOUNT_DATA.ACCOUNT_ID.notIn(accounts.map { it.id }))
          )
          .execute()

        // Sorting with AccountResponseComparator before mapIndexed makes each account's index its
        // position in that order; the rows are passed to e4_2.a_2.g keyed on ACCOUNT_ID.
        e4_2.a_2.g(accounts.sortedWith(AccountResponseComparator())
          .mapIndexed { index, account -> account.toAccountData(index) })
          .e(ACCOUNT_DATA.ACCOUNT_ID)
          .b()

        // The capacity is only a starting size; accounts with several balances make the list grow.
        val balances = ArrayList<BalanceData>(accounts.size)

        for (accountResponse in accounts) {
          val accountBalances = accountResponse.balances
          val balanceAccountId = accountResponse.id
          val mainCurrency = accountResponse.mainCurrency

          if (accountBalances.isNotEmpty()) {
            for (balance in accountBalances) {
              balances.add(
                BalanceData(
                  accountId = balanceAccountId,
                  customerId = customerId,
                  currency = balance.currency,
                  availableFunds = balance.availableFunds,
                  credit = balance.credit ?: BigDecimal.ZERO,
                  deposit = balance.deposit ?: BigDecimal.ZERO,
                  reserved = balance.reserved ?: BigDecimal.ZERO
                )
              )
            }
            // Skips the zero-balance fallback below, which runs only for accounts whose balance
            // list is empty.
            continue
          }

          balances.add(
            BalanceData(
              accountId = balanceAccountId,
              customerId = customerId,
              currency = mainCurrency,
              availableFunds = BigDecimal.ZERO,
              credit = BigDecimal.ZERO,
              deposit = BigDecimal.ZERO,
              reserved = BigDecimal.ZERO
            )
          )
        }

        // One call for all accounts' balances; it sits in the else branch, so an empty account
        // list writes no balances.
        j4_2.a(balances).b()
      }

      // Also reached for an empty list, committing just the deletes.
      transaction.markSuccessful()
    } finally {
      transaction.end()
    }
  }

  /**
   * Fetches every account of a customer and hands the list to saveAccountList, so that customer's
   * local accounts and balances are replaced by the remote set.
   */
  override fun fetchAccountStatement(customerId: String): b40.w_2<QueryResult> {
    return b40.w_2.from(accountService.fetchAccounts(customerId)
      .retryNetworkSingle()
      .flatMap<QueryResult> { statementResponse ->
        if (statementResponse is GraphQlResult.Success) {
          Single.fromCallable {
            val response = statementResponse.value
            saveAccountList(customerId, response.accounts)
            QuerySuccess
          }
        } else if (statementResponse is GraphQlResult.Errors) {
          val messages = statementResponse.errors.map { it.message }
          Single.just(ErrorResult(right(messages)))
        } else if (statementResponse is GraphQlResult.Failure) {
          Single.just(ErrorResult(left(statementResponse.cause)))
        } else {
          throw IllegalStateException("Network response is not an error")
        }
      })
  }

  /**
   * Asks the server to make accountId the default and mirrors the change locally only when the
   * response carries a result. A response with an error becomes ErrorResult(error.asResult()); one
   * with neither throws inside fromCallable, which fails the Single.
   */
  override fun setDefaultAccount(customerId: String, accountId: String): b40.w_2<QueryResult> {
    return b40.w_2.from(accountService.setDefaultAccount(accountId)
      .retryNetworkSingle()
      .flatMap<QueryResult> { updateResponse ->
        if (updateResponse is GraphQlResult.Success) {
          Single.fromCallable<QueryResult> {
            val response = updateResponse.value

            if (response.result != null) {
              val transaction = SqliteMagic.newTransaction()

              // Clearing the flag on every account of the customer before setting it on the target
              // leaves the target as that customer's only default; in the reverse order the first
              // update would clear the target too.
              try {
                (UPDATE
                  TABLE ACCOUNT_DATA
                  SET (ACCOUNT_DATA.IS_DEFAULT to false))
                  .where(ACCOUNT_DATA.CUSTOMER_ID.`is`(customerId))
                  .execute()

                (UPDATE
                  TABLE ACCOUNT_DATA
                  SET (ACCOUNT_DATA.IS_DEFAULT to true))
                  .where(ACCOUNT_DATA.ACCOUNT_ID.`is`(accountId))
                  .execute()

                transaction.markSuccessful()
              } finally {
                transaction.end()
              }

              QuerySuccess
            } else if (response.error != null) {
              val error = response.error
              ErrorResult(error.asResult())
            } else {
              throw IllegalStateException("Invalid response data")
            }
          }
        } else if (updateResponse is GraphQlResult.Errors) {
          val messages = updateResponse.errors.map { it.message }
          Single.just(ErrorResult(right(messages)))
        } else if (updateResponse is GraphQlResult.Failure) {
          Single.just(ErrorResult(left(updateResponse.cause)))
        } else {
          throw IllegalStateException("Network response is not an error")
        }
      })
  }

  /**
   * Overwrites the stored availableFunds of one account's balance in one currency, with no network
   * call or transaction; if no row matches both account and currency, nothing changes.
   */
  override fun makePayment(accountId: String, currency: String, availableFunds: BigDecimal) {
    (UPDATE
      TABLE BALANCE_DATA
      SET (BALANCE_DATA.AVAILABLE_FUNDS to availableFunds))
      .where(
        BALANCE_DATA.ACCOUNT_ID.`is`(accountId)
          .and(BALANCE_DATA.CURRENCY.`is`(currency))
      )
      .execute()
  }

  /**
   * Refreshes one account's main currency and balances from the remote balance query. The currency
   * update and the balance rewrite share one transaction, and a response with no balances stores
   * one zero row in the new main currency.
   */
  override fun fetchTransactions(customerId: String, accountId: String): b40.w_2<QueryResult> {
    return b40.w_2.from(accountService.fetchAccountBalances(customerId, accountId)
      .retryNetworkSingle()
      .flatMap<QueryResult> { statementResponse ->
        if (statementResponse is GraphQlResult.Success) {
          Single.fromCallable {
            val response = statementResponse.value
            val transaction = SqliteMagic.newTransaction()

            try {
              (UPDATE
                TABLE ACCOUNT_DATA
                SET (ACCOUNT_DATA.MAIN_CURRENCY to response.mainCurrency))
                .where(
                  ACCOUNT_DATA.CUSTOMER_ID.`is`(customerId)
                    .and(ACCOUNT_DATA.ACCOUNT_ID.`is`(accountId))
                )
                .execute()

              (DELETE FROM BALANCE_DATA)
                .where(
                  BALANCE_DATA.ACCOUNT_ID.`is`(accountId)
                    .and(BALANCE_DATA.CUSTOMER_ID.`is`(customerId))
                )
                .execute()

              val balances = ArrayList<BalanceData>(response.balances.size + 1)
              val accountBalances = response.balances
              val mainCurrency = response.mainCurrency

              // Same row rules as saveAccount, with the account and customer ids taken from the
              // parameters instead of the response.
              if (accountBalances.isNotEmpty()) {
                for (balance in accountBalances) {
                  balances.add(
                    BalanceData(
                      accountId = accountId,
                      customerId = customerId,
                      currency = balance.currency,
                      availableFunds = balance.availableFunds,
                      credit = balance.credit ?: BigDecimal.ZERO,
                      deposit = balance.deposit ?: BigDecimal.ZERO,
                      reserved = balance.reserved ?: BigDecimal.ZERO
                    )
                  )
                }
              } else {
                balances.add(
                  BalanceData(
                    accountId = accountId,
                    customerId = customerId,
                    currency = mainCurrency,
                    availableFunds = BigDecimal.ZERO,
                    credit = BigDecimal.ZERO,
                    deposit = BigDecimal.ZERO,
                    reserved = BigDecimal.ZERO
                  )
                )
              }

              j4_2.a(balances).b()
              transaction.markSuccessful()
            } finally {
              transaction.end()
            }

            // Returned only after the finally block ran; an exception thrown inside the
            // transaction surfaces as an error of the Single instead.
            QuerySuccess
          }
        } else if (statementResponse is GraphQlResult.Errors) {
          val messages = statementResponse.errors.map { it.message }
          Single.just(ErrorResult(right(messages)))
        } else if (statementResponse is GraphQlResult.Failure) {
          Single.just(ErrorResult(left(statementResponse.cause)))
        } else {
          throw IllegalStateException("Network response is not an error")
        }
      })
  }

  /**
   * Pure choice with no database or network work: true yields the first fixed path, false the
   * second.
   */
  override fun createFilter(excludeSavingGoals: Boolean): UrlComponents {
    return if (excludeSavingGoals) {
      UrlComponents(
        path = "business/useful/bank/admin/greeting"
      )
    } else {
      UrlComponents(
        path = "private/home/important/settings/rights"
      )
    }
  }

  /**
   * Strips every double quote and backslash from url and turns an empty result into null, then
   * sends that alias and stores the same value. Example: the input my"acct\ becomes myacct; an
   * input made only of quotes becomes null, which clears ALIAS locally once the server accepts it.
   */
  override fun updateAccountAlias(accountId: String, url: String?): b40.w_2<QueryResult> {
    val alias = url?.replace("\"", "")?.replace("\\", "")?.takeIf { it.isNotEmpty() }

    return b40.w_2.from(accountService.setAccountAlias(accountId, alias)
      .retryNetworkSingle()
      .flatMap<QueryResult> { updateResponse ->
        if (updateResponse is GraphQlResult.Success) {
          Single.fromCallable<QueryResult> {
            val response = updateResponse.value

            // As in setDefaultAccount, the local write happens only when result is non-null, and
            // it stores the cleaned alias rather than the raw url.
            if (response.result != null) {
              val transaction = SqliteMagic.newTransaction()

              try {
                (UPDATE
                  TABLE ACCOUNT_DATA
                  SET (ACCOUNT_DATA.ALIAS to alias))
                  .where(ACCOUNT_DATA.ACCOUNT_ID.`is`(accountId))
                  .execute()

                transaction.markSuccessful()
              } finally {
                transaction.end()
              }

              QuerySuccess
            } else if (response.error != null) {
              val error = response.error
              ErrorResult(error.asResult())
            } else {
              throw IllegalStateException("Invalid response data")
            }
          }
        } else if (updateResponse is GraphQlResult.Errors) {
          val messages = updateResponse.errors.map { it.message }
          Single.just(ErrorResult(right(messages)))
        } else if (updateResponse is GraphQlResult.Failure) {
          Single.just(ErrorResult(left(updateResponse.cause)))
        } else {
          throw IllegalStateException("Network response is not an error")
        }
      })
  }
}
