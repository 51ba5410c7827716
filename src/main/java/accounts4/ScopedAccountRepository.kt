/*
 * Turns one scoped-account query into stored balances and a QueryResult. The response passes
 * through retryNetworkSingle. A Success writes every balance through AccountService.makePayment
 * between d4_2.d() and P0. Errors and Failure become an ErrorResult without writing anything.
 */
package accounts4

import b40.w_2
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.left
import functional.util.right
import app.db.d4_2
import network.GraphQlResult
import network.retryNetworkSingle
import paymentstatus.PaymentStatusSource

/**
 * Fetches the balances of scoped accounts and stores them in the account repository
 */
class ScopedAccountRepository(
        private val scopedAccountService: ScopedAccountApi,
        private val accountRepository: account.selection.AccountService
) : PaymentStatusSource {

    override fun observeState(): w_2<QueryResult> = scopedAccountService.fetchScopedAccounts()
        .retryNetworkSingle()
        .t { response ->
            when (response) {
                is GraphQlResult.Success -> {
                    w_2.x<QueryResult> {
                        // All balances are written within one database transaction
                        val transaction = d4_2.d()
                        try {
                            // Each balance of each account becomes one makePayment call. An
                            // account with no balances adds no call, and an empty account list
                            // still reaches x0 and yields QuerySuccess.
                            response.value.accounts.forEach { scopedAccount ->
                                scopedAccount.balances.forEach { balance ->
                                    accountRepository.makePayment(scopedAccount.id, balance.currency, balance.availableFunds)
                                }
                            }
                            transaction.x0()
                        } finally {
                            // Runs on the throwing path too, so a failed write still reaches P0
                            // and QuerySuccess is skipped.
                            transaction.P0()
                        }
                        QuerySuccess
                    }
                }
                else -> {
                    // Errors keeps only the message of each error, on the right side. Failure
                    // carries its cause on the left side. Any other non-Success variant throws.
                    val errorResult = when (response) {
                        is GraphQlResult.Errors -> ErrorResult(
                                right(response.errors.map { it.message })
                        )
                        is GraphQlResult.Failure -> ErrorResult(
                                left(response.cause)
                        )
                        else -> throw IllegalStateException("Network response is not an error")
                    }
                    w_2.z<QueryResult>(errorResult)
                }
            }
        }
}
