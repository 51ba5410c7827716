/*
 * Builds the GraphQL query text for one page of a customer's transactions and sends it through
 * OverviewSearchApi.searchOverview. The filters become JSON through Moshi. The customer id and the
 * optional cursor are escaped and spliced in. The transaction connection fragment is appended
 * after the query body.
 */
package app.overview2

import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.network.GraphQLRequest
import com.belleto.mobile.data.overview.search.OverviewSearchFilterData
import com.belleto.mobile.data.overview.search.OverviewSearchResponse
import com.belleto.mobile.data.overview.transaction.TransactionListResponse
import network.GraphQlResult
import network.appendJsonValue

/**
 * A null afterCursor leaves out the after argument entirely; size 20 with cursor abc gives
 * transactions(first:20 then ,after:"abc" on the next line.
 */
fun OverviewSearchApi.buildOverviewSearch(
    customerId: String,
    size: Int,
    afterCursor: String?,
    filters: OverviewSearchFilterData,
    mapper: Moshi,
    isPfmFeatureEnabled: Boolean
): w_2<GraphQlResult<OverviewSearchResponse>> {
    val filterJson = StringBuilder()
    // Moshi turns filters into a JSON value, and appendJsonValue writes it into filterJson, which
    // becomes the literal text of the filter argument.
    appendJsonValue(mapper.adapter(OverviewSearchFilterData::class.java).toJsonValue(filters), filterJson)
    // customerId and afterCursor both pass through the escaper before being spliced in.
    val query = "\n{\n  fetchAccounts(customerId:\"" + escapeGraphQlString(customerId) +
        "\") {\n    transactions(first:" + size + '\n' +
        (afterCursor?.let { ",after:\"" + escapeGraphQlString(it) + "\"" } ?: "") +
        "\n, filter: " + filterJson.toString() +
        "\n    ) {\n      ...transactionConnectionData\n    }\n  }\n}\n" +
        TransactionListResponse.transactionConnectionFragment(isPfmFeatureEnabled)
    // The query's ...transactionConnectionData spread only resolves because the fragment
    // definition, chosen by isPfmFeatureEnabled, travels in the same request text.
    return searchOverview(
        GraphQLRequest(query)
    )
}

// Escapes backslashes and quotes so a value cannot break out of a GraphQL string literal.
private fun escapeGraphQlString(value: String): String {
    // Backslashes are doubled before quotes are escaped, or the backslashes added for quotes would
    // be doubled too; a"b\ becomes a\"b\\.
    return value.replace("\\", "\\\\").replace("\"", "\\\"")
}
