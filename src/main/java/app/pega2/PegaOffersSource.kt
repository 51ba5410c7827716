/*
 * Loads offers for a selected customer, returning the repository's stream only when the offer
 * feature flag is on and the selected customer is the logged-in one. Otherwise it emits one empty
 * list.
 */
package app.pega2

import app.factories.core3.CustomerProfileRepository
import app.feature3.FeatureRepository
import app.router.ResultMapper
import functional.util.getOrFalse
import functional.util.map
import io.reactivex.Observable

class PegaOffersSource(
    val pegaRepository: PegaRepository,
    private val localCustomerRepository: CustomerProfileRepository,
    private val featureRepository: FeatureRepository
) : ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>> {
    /**
     * take(1) uses only the first logged-in id, so a later login change does not switch a stream
     * already returned.
     */
    override fun map(input: PegaOfferInput): Observable<List<PegaOffer>> {
        return localCustomerRepository
            .observeLoggedInCustomerId()
            .take(1)
            .flatMap { loggedInCustomerId ->
                val featureEnabled = featureRepository.isFeatureEnabled("feature_pega")
                // True only when the logged-in id equals the selected one; getOrFalse collapses
                // the wrapped comparison into a plain Boolean.
                val pegaAllowedForCustomer = loggedInCustomerId
                    .map { it == input.selectedCustomerId }
                    .getOrFalse()
                if (featureEnabled && pegaAllowedForCustomer) {
                    pegaRepository.observeOffers(touchpoint = input.touchpoint, containerType = input.container)
                } else {
                    // Example: logged-in "A", selected "B" emits one empty list and completes,
                    // with no repository call.
                    Observable.just(emptyList<PegaOffer>())
                }
            }
    }
}
