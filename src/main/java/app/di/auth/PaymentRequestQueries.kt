/*
 * Builds the GraphQL text for creating and fetching payment requests and sends it through
 * PaymentRequestApi. Each argument is escaped before it goes inside a double-quoted GraphQL
 * string. Each query picks fields from a success fragment or a failure fragment. The failure
 * fragment spreads errorData, so GeneralResponseError.ERROR_DATA_FRAGMENT must be appended after
 * the operation.
 */
package app.di.auth

import b40.w_2
import com.belleto.mobile.data.network.GeneralResponseError
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.transfer.request.CreatePaymentRequestResponse
import com.belleto.mobile.data.transfer.request.PaymentRequestFetchResponse
import network.GraphQlResult

/**
 * All four arguments are sent as strings, including amount. Escaping replaces backslashes first so
 * the backslashes it adds are not doubled. For example, the input a\b" becomes a\\b\".
 */
fun PaymentRequestApi.createPaymentRequest(
    accountIban: String,
    amount: String,
    currency: String,
    description: String
): w_2<GraphQlResult<CreatePaymentRequestResponse>> =
    createPaymentRequest(
        GraphQLRequest(
            """
mutation{
  createPaymentRequest(creditorAccount:"${accountIban.escapeGraphQlString()}",amount:"${amount.escapeGraphQlString()}",currency:"${currency.escapeGraphQlString()}",description:"${description.escapeGraphQlString()}"){
    ...on CreatePaymentRequestSuccess{
      paymentRequestId
    }
    ...on CreatePaymentRequestFailure{
      errors{
        ...errorData
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )

/**
 * Uses the query shorthand with bare braces and no operation name. It asks for the five
 * paymentRequest fields that the fetch mapper reads.
 */
fun PaymentRequestApi.fetchPaymentRequest(
    paymentId: String
): w_2<GraphQlResult<PaymentRequestFetchResponse>> =
    fetchPaymentRequest(
        GraphQLRequest(
            """
{
  fetchPaymentRequest(paymentRequestId:"${paymentId.escapeGraphQlString()}"){
    ...on FetchPaymentRequestSuccess{
      paymentRequest{
        creditorName
        creditorAccount
        amount
        currency
        description
      }
    }
    ...on FetchPaymentRequestFailure{
      errors{
        ...errorData
      }
    }
  }
}""" + GeneralResponseError.ERROR_DATA_FRAGMENT
        )
    )

// Keeps a value inside its GraphQL string literal
private fun String.escapeGraphQlString(): String =
    replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
