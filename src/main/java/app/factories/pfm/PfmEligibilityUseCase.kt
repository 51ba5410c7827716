/*
 * Reports as a Boolean stream whether the selected customer may start PFM onboarding, gated by the
 * "feature_pfm_preferences" flag.
 */
package app.factories.pfm

import app.factories.core3.CustomerProfileRepository
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import app.router.StreamProvider
import com.belleto.mobile.business.customer.PfmStatus
import io.reactivex.Observable

class PfmEligibilityUseCase(
    private val customerRepository: CustomerProfileRepository,
    private val featureRepository: FeatureRepository,
    private val selectedCustomer: SelectedCustomer
) : StreamProvider<Observable<Boolean>> {

    /**
     * The flag and the customer id are read when stream() is called, not on subscribe. With the
     * flag off, it emits one false and completes. With the flag on, it maps each PfmStatus
     * emission through isEligibleForOnboarding.
     */
    override fun stream(): Observable<Boolean> =
        if (featureRepository.isEnabled("feature_pfm_preferences")) {
            customerRepository.getPfmStatus(selectedCustomer.id)
                .map(PfmStatus::isEligibleForOnboarding)
        } else {
            Observable.just(false)
        }
}
