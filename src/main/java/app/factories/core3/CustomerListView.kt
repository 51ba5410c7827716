/*
 * Declares customer list reads on top of the profile repository: the current customer as a stream
 * or as a one-shot Maybe that may be empty, the customer list, labels by id, and query results as
 * Singles.
 */
package app.factories.core3

import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface CustomerListView : CustomerProfileRepository {
    val currentCustomerResult: Single<QueryResult>
    val customers: Observable<List<Customer>>
    fun getCustomerLabel(customerId: String): Single<Optional<String>>
    /** getCustomerLabel under the name the credit limit node asks it by. */
    fun getCustomerName(customerId: String): b40.w_2<Optional<String>> = b40.w_2.from(getCustomerLabel(customerId))
    val customerResult: Single<QueryResult>
    val currentCustomer: Observable<Customer>
    fun observeCurrentCustomer(): Maybe<Customer>
}
