package app.factories.core3

import com.belleto.mobile.business.customer.CustomerInteractorImpl
import functional.util.QueryResult
import io.reactivex.MaybeSource

class CustomerListLoader(private val customerInteractor: CustomerInteractorImpl) {
    /**
     * The customer argument is ignored. The result always comes from the repository.
     */
    fun getCustomerResults(customer: Customer): MaybeSource<out QueryResult> = customer.let {
        customerInteractor.customerRepository.currentCustomerResult
    }.toMaybe()
}
