/*
 * Builds GraphQL query text for account and customer transaction pages and sends it through the
 * matching OverviewApi member. Ids and cursors are escaped and placed inside quoted literals,
 * while the page count goes in as a bare integer. Each query spreads named fragments whose
 * definitions are appended after the operation, so the appended text must define exactly the
 * fragments the query uses.
 */
package app.di.sets

import b40.w_2
import com.belleto.mobile.data.account.AccountResponse
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.OverviewCustomerTransactionsResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import network.GraphQlResult

// Escapes a value so it can be placed inside a quoted GraphQL string literal.
private fun String.escapeGraphQl(): String =
    replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")

/**
 * Loads an account with its first `first` transactions; with first = 20 the field reads
 * transactions(first:20). withDetails chooses which transaction fragment text is appended.
 */
fun OverviewApi.fetchAccountTransactions(
    accountId: String,
    customerId: String,
    first: Int,
    withDetails: Boolean
): w_2<GraphQlResult<OverviewResponse>> {
    // AccountResponse.FRAGMENT is appended only in the fetchAccount queries because only they
    // spread accountData. GraphQL rejects a document that spreads an undefined fragment or defines
    // an unused one.
    val request = "\n{\n" +
        "  fetchAccount(accountId:\"${accountId.escapeGraphQl()}\",customerId:\"${customerId.escapeGraphQl()}\") {\n" +
        "    ...accountData\n" +
        "    transactions(first:$first) {\n" +
        "      ...transactionConnectionData\n" +
        "    }\n" +
        "  }\n" +
        "}\n" + AccountResponse.FRAGMENT + "\n" +
        TransactionListResponse.transactionConnectionFragment(
            withDetails
        )
    // With a single GraphQLRequest argument this call resolves to the interface member, not back
    // to an extension.
    return this.fetchAccount(GraphQLRequest(request))
}

fun OverviewApi.fetchCustomerTransactions(
    customerId: String,
    first: Int,
    withDetails: Boolean
): w_2<GraphQlResult<OverviewCustomerTransactionsResponse>> {
    // fetchCustomer can yield different person types, so the same transactions selection is
    // repeated for PrivatePerson and SelfEmployedPerson. A result of any other type carries no
    // transactions.
    val request = "\n{\n" +
        "  fetchCustomer(customerId:\"${customerId.escapeGraphQl()}\") {\n" +
        "    ...on PrivatePerson{\n" +
        "      transactions(first:$first){\n" +
        "        ...transactionConnectionData\n" +
        "      }\n" +
        "    }\n" +
        "    ...on SelfEmployedPerson{\n" +
        "      transactions(first:$first){\n" +
        "        ...transactionConnectionData\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        TransactionListResponse.transactionConnectionFragment(
            withDetails
        )
    return this.fetchCustomerTransactions(GraphQLRequest(request))
}

fun OverviewApi.fetchAccountTransactionsBefore(
    accountId: String,
    customerId: String,
    before: String,
    withDetails: Boolean
): w_2<GraphQlResult<OverviewResponse>> {
    // Pages backwards from the cursor before. No first or last count is sent, so the query leaves
    // the page size to the server.
    val request = "\n{\n" +
        "  fetchAccount(accountId:\"${accountId.escapeGraphQl()}\",customerId:\"${customerId.escapeGraphQl()}\") {\n" +
        "    ...accountData\n" +
        "    transactions(before:\"${before.escapeGraphQl()}\") {\n" +
        "      ...transactionConnectionData\n" +
        "    }\n" +
        "  }\n" +
        "}\n" + AccountResponse.FRAGMENT + "\n" +
        TransactionListResponse.transactionConnectionFragment(
            withDetails
        )
    return this.fetchAccount(GraphQLRequest(request))
}

fun OverviewApi.fetchCustomerTransactionsAfter(
    customerId: String,
    first: Int,
    after: String,
    withDetails: Boolean
): w_2<GraphQlResult<OverviewCustomerTransactionsResponse>> {
    // Pages forward: first counts the items after the cursor after. The escaped cursor is repeated
    // in both type branches, so either person type pages the same way.
    val request = "\n{\n" +
        "  fetchCustomer(customerId:\"${customerId.escapeGraphQl()}\") {\n" +
        "    ...on PrivatePerson{\n" +
        "      transactions(first:$first,after:\"${after.escapeGraphQl()}\"){\n" +
        "        ...transactionConnectionData\n" +
        "      }\n" +
        "    }\n" +
        "    ...on SelfEmployedPerson{\n" +
        "      transactions(first:$first,after:\"${after.escapeGraphQl()}\"){\n" +
        "        ...transactionConnectionData\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        TransactionListResponse.transactionConnectionFragment(
            withDetails
        )
    return this.fetchCustomerTransactions(GraphQLRequest(request))
}
