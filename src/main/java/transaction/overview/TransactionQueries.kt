/*
 * Builds GraphQL query strings for transaction lists and single-transaction details and sends them
 * through TransactionApi. Each caller-supplied string is escaped before it goes inside a quoted
 * literal, while the integer page size is inserted unquoted. Each query ends with a fragment from
 * TransactionListResponse, chosen by withPageInfo, which the query body spreads by name.
 */
package transaction.overview

import b40.w_2
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.transaction.CustomerTransactionResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import network.GraphQlResult

// Escapes a value so it stays inside a quoted GraphQL string literal
private fun escapeGraphQlString(value: String): String =
    value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")

/**
 * Fetches up to first transactions for the account, with no after argument in the query.
 */
fun TransactionApi.fetchAccountTransactions(accountId: String,customerId: String, first: Int, withPageInfo: Boolean): w_2<GraphQlResult<TransactionListResponse>> {
    return fetchTransactionList(
        GraphQLRequest(
            """
{
  fetchAccount(accountId:"${escapeGraphQlString(accountId)}",customerId:"${escapeGraphQlString(customerId)}") {
    transactions(first:$first) {
      ...transactionConnectionData
    }
  }
}
${TransactionListResponse.transactionConnectionFragment(withPageInfo)}"""
        )
    )
}

/**
 * Adds the escaped after cursor to the transactions arguments; otherwise the query matches
 * fetchAccountTransactions.
 */
fun TransactionApi.fetchAccountTransactionsAfter(accountId: String,customerId: String, first: Int, after: String, withPageInfo: Boolean): w_2<GraphQlResult<TransactionListResponse>> {
    return fetchTransactionList(
        GraphQLRequest(
            """
{
  fetchAccount(accountId:"${escapeGraphQlString(accountId)}",customerId:"${escapeGraphQlString(customerId)}") {
    transactions(first:$first,after:"${escapeGraphQlString(after)}") {
      ...transactionConnectionData
    }
  }
}
${TransactionListResponse.transactionConnectionFragment(withPageInfo)}"""
        )
    )
}

fun TransactionApi.fetchCustomerTransactionDetails(customerId: String, transactionId: String, withPageInfo: Boolean): w_2<GraphQlResult<CustomerTransactionResponse>> {
    // withPageInfo is passed for both fragment arguments, so both options always switch together.
    val TransactionDetails = """
{
  fetchCustomer(customerId:"${escapeGraphQlString(customerId)}"){
    fetchTransaction(cursor:"${escapeGraphQlString(transactionId)}"){
      ...transactionData
    }
  }
}
${TransactionListResponse.transactionFragment(withPageInfo, withPageInfo)}"""
    return fetchCustomerTransaction(
        GraphQLRequest(
            TransactionDetails
        )
    )
}
