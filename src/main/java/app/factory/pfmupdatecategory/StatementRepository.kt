/*
 * Fetches an account's statement for a given batch size, reporting a QueryResult.
 */
package app.factory.pfmupdatecategory

import b40.w_2

import functional.util.QueryResult

interface StatementRepository {
    fun fetchStatement(
        accountId: String,
        batchSize: Long
    ): w_2<QueryResult>
}
