/*
 * Declares lookups keyed by customer id: one query result, an account observation and a count
 * stream.
 */
package app.customer.lookup

import io.reactivex.Observable
import io.reactivex.Single
import b40.b_2
import functional.util.QueryResult

interface CustomerSource {

    fun loadCustomer(customerId: String): Single<QueryResult>

    fun observeAccount(customerId: String): b_2

    fun loadCount(customerId: String): Observable<Int>
}
