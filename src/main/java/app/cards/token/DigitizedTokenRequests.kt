/*
 * Builds the GraphQL query and mutation strings for each DigitizedTokenApi endpoint and sends them
 * through the matching interface method. Each id is escaped before it is placed inside a quoted
 * argument, so a"b reaches the server as a\"b rather than closing the literal. The three mutations
 * append the shared ERROR_DATA_FRAGMENT because their Failure branch spreads ...errorData, and
 * GraphQL rejects a document that spreads an undefined fragment.
 */
package app.cards.token

import io.reactivex.Single
import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.token.DeleteDigitizedTokenResponse
import com.belleto.mobile.data.token.DigitizedTokenListResponse
import com.belleto.mobile.data.token.DigitizedTokenMetadataListResponse
import com.belleto.mobile.data.token.SuspendDigitizedTokenResponse
import com.belleto.mobile.data.token.UnsuspendDigitizedTokenResponse
import network.GraphQlResult

// Escapes a value so it stays inside a quoted GraphQL string literal.
private fun String.escapeForGraphQl(): String =
  replace("\\", "\\\\").replace("\"", "\\\"")

/**
 * Asks the card for each token's reference, requestor names, wallet, status, and device name and
 * type.
 */
fun DigitizedTokenApi.fetchTokenListRequest(
  cardId: String
): Single<GraphQlResult<DigitizedTokenListResponse>> =
  fetchTokenList(
    GraphQLRequest(
      """
{
  fetchCard(cardId:"${cardId.escapeForGraphQl()}") {
    digitizedTokens {
      tokenUniqueReference
      tokenRequestorConsumerFacingEntityName
      tokenRequestorName
      walletId
      status
      device {
        name
        type
      }
    }
  }
}"""
    )
  )

/**
 * Success and Failure are inline fragments on the delete result, and only the fields of the branch
 * that matches the returned type come back.
 */
fun DigitizedTokenApi.deleteTokenRequest(
  tokenUniqueReference: String
): Single<GraphQlResult<DeleteDigitizedTokenResponse>> =
  deleteToken(
    GraphQLRequest(
      """
mutation {
  digitizedToken(tokenUniqueReference:"${tokenUniqueReference.escapeForGraphQl()}") {
    delete {
      ... on Success {
        message
      }
      ... on Failure {
        error {
          ...errorData
        }
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
    )
  )

/**
 * Has the same shape as deleteTokenRequest, differing only in that it selects the unsuspend field.
 */
fun DigitizedTokenApi.unsuspendTokenRequest(
  tokenUniqueReference: String
): Single<GraphQlResult<UnsuspendDigitizedTokenResponse>> =
  unsuspendToken(
    GraphQLRequest(
      """
mutation {
  digitizedToken(tokenUniqueReference:"${tokenUniqueReference.escapeForGraphQl()}") {
    unsuspend {
      ... on Success {
        message
      }
      ... on Failure {
        error {
          ...errorData
        }
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
    )
  )

/**
 * Has the same shape as deleteTokenRequest, differing only in that it selects the suspend field.
 */
fun DigitizedTokenApi.suspendTokenRequest(
  tokenUniqueReference: String
): Single<GraphQlResult<SuspendDigitizedTokenResponse>> =
  suspendToken(
    GraphQLRequest(
      """
mutation {
  digitizedToken(tokenUniqueReference:"${tokenUniqueReference.escapeForGraphQl()}") {
    suspend {
      ... on Success {
        message
      }
      ... on Failure {
        error {
          ...errorData
        }
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
    )
  )

/**
 * Reads cachedDigitizedTokens rather than digitizedTokens. Its named fragment is defined in the
 * same document, so no fragment string needs to be appended.
 */
fun DigitizedTokenApi.fetchMetadataRequest(cardId: String): Single<GraphQlResult<DigitizedTokenMetadataListResponse>> {
  return fetchTokenMetadata(
    GraphQLRequest(
      """
{
  fetchCard(cardId:"${cardId.escapeForGraphQl()}") {
    cachedDigitizedTokens {
      ...digitizedTokenMetadata
    }
  }
}

fragment digitizedTokenMetadata on CachedDigitizedToken {
  cardId
  tokenUniqueReference
  walletId
  status
}
"""
    )
  )
}
