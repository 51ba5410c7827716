/*
 * loadAccounts yields CategoryId lists; search takes a type and a query and yields a QueryResult.
 */
package app.factories.pfm2

import app.zenrivia.CategoryId
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface AccountSearchService {
    fun loadAccounts(): o_2<List<CategoryId>>
    fun search(type: String, query: String): w_2<QueryResult>
}
