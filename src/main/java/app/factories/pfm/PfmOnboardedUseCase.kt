/*
 * Streams whether the selected customer's PFM status is ONBOARDED.
 */
package app.factories.pfm

import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.router.StreamProvider
import com.belleto.mobile.business.customer.PfmStatus
import io.reactivex.Observable

class PfmOnboardedUseCase(
    private val customerRepository: CustomerProfileRepository,
    private val selectedCustomer: SelectedCustomer
) : StreamProvider<Observable<Boolean>> {

    /**
     * Each status emission maps to true only when it equals ONBOARDED, and to false for every
     * other status. The customer id is read once, when stream() is called.
     */
    override fun stream(): Observable<Boolean> =
        customerRepository.getPfmStatus(selectedCustomer.id).map { it == PfmStatus.ONBOARDED }
}
