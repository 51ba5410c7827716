/*
 * Builds the logPaymentAuthentication mutation text from a log payload and an optional signature,
 * then sends it through WalletLogApi.sendRequest.
 */
package app.wallet3

import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.wallet.WalletLogResponse
import io.reactivex.Single
import network.GraphQlResult

/**
 * When signature is null, its argument is left out of the mutation entirely. The reply selects
 * message on Success, and error code and message on Failure.
 */
internal fun WalletLogApi.sendLog(
    payload: String,
    signature: String?
): Single<GraphQlResult<WalletLogResponse>> =
    """
mutation {
  logPaymentAuthentication(payload:"${payload.escapeGraphQlString()}"${signature?.let { ",signature:\"${it.escapeGraphQlString()}\"" } ?: ""}) {
    ...on Success {
      message
    }
    ...on Failure {
      error {
        code
        message
      }
    }
  }
}""".let { query ->
        sendRequest(GraphQLRequest(query))
    }

// Escapes backslashes and quotes so a value cannot break out of its GraphQL string literal
private fun String.escapeGraphQlString(): String =
    replace("\\", "\\\\").replace("\"", "\\\"")
