/*
 * Builds GraphQL query and mutation text and sends it, wrapped in GraphQLRequest, through the
 * matching AccountApi method. Each fetch selects a named fragment and appends that fragment's
 * definition (AccountResponse.FRAGMENT or AccountBalancesResponse.FRAGMENT) after the closing
 * brace, so the sent document defines every fragment it uses. Each mutation does the same with
 * GeneralResponseError.ERROR_DATA_FRAGMENT for its Failure branch. Ids are placed between double
 * quotes as given, and only the alias passes through escapeForGraphQl.
 */
package app.account3

import b40.w_2

import com.belleto.mobile.data.account.AccountBalancesResponse
import com.belleto.mobile.data.account.AccountListResponse
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.account.SetAccountAliasResponse
import com.belleto.mobile.data.account.SetDefaultAccountResponse
import com.belleto.mobile.data.account.SingleAccountResponse
import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest

import network.GraphQlResult

@Suppress("MaxLineLength")
fun AccountApi.fetchAccounts(customerId: String): w_2<GraphQlResult<AccountListResponse>> =
    fetchAccounts(
        GraphQLRequest(
            """
{
  fetchAccounts(customerId:"$customerId") {
    ...accountData
  }
}
${AccountResponse.FRAGMENT}"""
        )
    )

/**
 * Sent through fetchAccountBalances, but the query field is fetchAccount, filtered by both
 * customerId and accountId and selecting the balances fragment.
 */
@Suppress("MaxLineLength")
fun AccountApi.fetchAccountBalances(
    customerId: String,
    accountId: String
): w_2<GraphQlResult<AccountBalancesResponse>> =
    fetchAccountBalances(
        GraphQLRequest(
            """
{
  fetchAccount(customerId:"$customerId",accountId:"$accountId") {
    ...accountBalancesData
  }
}
${AccountBalancesResponse.FRAGMENT}"""
        )
    )

// Escapes a value for use inside a quoted GraphQL string literal.
private fun String.escapeForGraphQl(): String = replace("\\", "\\\\").replace("\"", "\\\"")

/**
 * A null alias is written as the bare literal null, so the argument becomes alias:null. Otherwise
 * it is quoted after escaping, so My "A" becomes alias:"My \"A\"". Backslashes are replaced before
 * quotes, because doing quotes first would double the backslashes just added.
 */
@Suppress("MaxLineLength")
fun AccountApi.setAccountAlias(
    accountId: String,
    alias: String?
): w_2<GraphQlResult<SetAccountAliasResponse>> = setAccountAlias(
    GraphQLRequest(
        query = """
mutation{
  account(id:"$accountId"){
    setAlias(alias:${if (alias == null) null else """"${alias.escapeForGraphQl()}""""}){
      ...on Success{
        message
      }
      ...on Failure{
        error{
          ...errorData
        }
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
    )
)

/**
 * Takes no arguments beyond the account id. The result is either Success with a message or Failure
 * with the errorData fields.
 */
@Suppress("MaxLineLength")
fun AccountApi.setDefaultAccount(accountId: String): w_2<GraphQlResult<SetDefaultAccountResponse>> =
    setDefaultAccount(
        GraphQLRequest(
            query = """
mutation{
  account(id:"$accountId"){
    setDefault{
      ...on Success{
        message
      }
      ...on Failure{
        error{
          ...errorData
        }
      }
    }
  }
}${GeneralResponseError.ERROR_DATA_FRAGMENT}"""
        )
    )

/**
 * Looks up one account by accountId alone, with the full accountData fragment.
 */
@Suppress("MaxLineLength")
fun AccountApi.fetchAccountById(accountId: String): w_2<GraphQlResult<SingleAccountResponse>> =
    fetchAccount(
        GraphQLRequest(
            """
{
  fetchAccount(accountId:"$accountId") {
    ...accountData
  }
}
${AccountResponse.FRAGMENT}"""
        )
    )
