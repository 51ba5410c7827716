package app.factories.core3

import com.belleto.mobile.business.customer.PfmStatus
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Lookups and updates take a customerId. The observe streams wrap values in Optional so that an
 * absent value can be emitted.
 */
interface CustomerProfileRepository {
    val customerId: Optional<String>
    val customerName: Optional<String>
    fun isCustomerLoggedIn(customerId: String): Single<Boolean>
    fun deleteCustomer(customerId: String): Completable
    fun setCustomerSelected(customerId: String, selected: Boolean): Completable
    fun observeCustomerNames(): Observable<Optional<String>>
    /** observeCustomerNames under the name most callers give it: the logged-in customer's id. */
    fun observeLoggedInCustomerId(): Observable<Optional<String>> = observeCustomerNames()

    /** observeLoggedIn (the logged-in customer's employee flag) under the name the analytics' user properties read it by. */
    fun observeLoggedInCustomerEmployeeStatus(): Observable<Optional<Boolean>> = observeLoggedIn()
    fun observeLoggedIn(): Observable<Optional<Boolean>>
    fun getPfmStatus(customerId: String): Observable<PfmStatus>

    /** Whether the customer has the personal finance feature (has taken its onboarding), as the internet bank's expense details read it. */
    fun observeFeature(customerId: String): Observable<Boolean> = getPfmStatus(customerId).map { it == PfmStatus.ONBOARDED }

    /** getPfmStatus under the name that the overview's expenses interactor calls. */
    fun observePfmStatus(customerId: String): Observable<PfmStatus> = getPfmStatus(customerId)

    /** Whether the customer has taken the personal finance onboarding: the first status read. */
    fun isCustomerOnboardedToPfm(customerId: String): Single<Boolean> =
        getPfmStatus(customerId).firstOrError().map { it == PfmStatus.ONBOARDED }
}
