/*
 * Turns a Customer into the repository's current customer query result as a Maybe, so this can be
 * passed where RxJava expects a mapping function.
 */
package app.factories.core3

import com.belleto.mobile.business.customer.CustomerInteractorImpl
import functional.util.QueryResult
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

class CustomerListLoader(private val customerInteractor: CustomerInteractorImpl) :
    Function<Customer, MaybeSource<out QueryResult>> {
    override fun apply(customer: Customer) = getCustomerResults(customer)

    /**
     * The result is read from currentCustomerResult again on each call and converted with toMaybe.
     */
    fun getCustomerResults(customer: Customer): MaybeSource<out QueryResult> = customer.let {
        customerInteractor.customerRepository.currentCustomerResult
    }.toMaybe()
}
