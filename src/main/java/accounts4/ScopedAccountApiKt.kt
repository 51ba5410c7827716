/*
 * Adds a no-argument overload that sends one fixed GraphQL query through the request-taking
 * endpoint.
 */
package accounts4

import b40.w_2
import com.belleto.mobile.data.account.scoped.ScopedAccountListResponse
import com.belleto.mobile.data.network.GraphQLRequest
import network.GraphQlResult

fun ScopedAccountApi.fetchScopedAccounts(): w_2<GraphQlResult<ScopedAccountListResponse>> {
    // The selected fields are the ones ScopedAccountRepository reads: id, currency and
    // availableFunds.
    return fetchScopedAccounts(
            GraphQLRequest(
                    """
{
  accountsForScoped {
    id
    balances {
      currency
      availableFunds
    }
  }
}
"""
            )
    )
}
