/*
 * Declares five Retrofit calls that all POST to the same /graphql path, each taking a
 * GraphQLRequest body and returning a w_2 of GraphQlResult typed to one response class. The path
 * is shared, so the request body alone picks the operation. The extension functions in
 * AccountApiKt write that body and call the matching method here.
 */
package app.account3

import b40.w_2

import com.belleto.mobile.data.account.AccountBalancesResponse
import com.belleto.mobile.data.account.AccountListResponse
import com.belleto.mobile.data.account.SetAccountAliasResponse
import com.belleto.mobile.data.account.SetDefaultAccountResponse
import com.belleto.mobile.data.account.SingleAccountResponse
import com.belleto.mobile.data.network.GraphQLRequest

import retrofit2.http.Body
import retrofit2.http.POST

import network.GraphQlResult

interface AccountApi {
  @POST("/graphql")
  fun fetchAccounts(
      @Body graphQLRequest: GraphQLRequest
  ): w_2<GraphQlResult<AccountListResponse>>

  @POST("/graphql")
  fun setDefaultAccount(
      @Body graphQLRequest: GraphQLRequest
  ): w_2<GraphQlResult<SetDefaultAccountResponse>>

  @POST("/graphql")
  fun setAccountAlias(
      @Body graphQLRequest: GraphQLRequest
  ): w_2<GraphQlResult<SetAccountAliasResponse>>

  @POST("/graphql")
  fun fetchAccountBalances(
      @Body graphQLRequest: GraphQLRequest
  ): w_2<GraphQlResult<AccountBalancesResponse>>

  /**
   * Used by fetchAccountById, whose query passes only accountId.
   */
  @POST("/graphql")
  fun fetchAccount(
      @Body graphQLRequest: GraphQLRequest
  ): w_2<GraphQlResult<SingleAccountResponse>>
}
