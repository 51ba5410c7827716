package app.customer.lookup

import b40.Observable
import b40.Single
import b40.b_2
import functional.util.QueryResult

/**
 * Every lookup is keyed by the customer id string.
 */
interface CustomerSource {

    fun loadCustomer(customerId: String): Single<QueryResult>

    fun observeAccount(customerId: String): b_2

    fun loadCount(customerId: String): Observable<Int>
}
