/*
 * Answers whether a customer has any offers in the overview's middle container by asking the
 * wrapped offer mapper and testing each list.
 */
package app.pega2

import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import app.router.ResultMapper
import io.reactivex.Observable

class PegaOfferAvailability(
    private val observePegaOffers: ResultMapper<PegaOfferInput, Observable<List<PegaOffer>>>,
) : ResultMapper<String, Observable<Boolean>> {

    /**
     * Each emitted list becomes one Boolean: an empty list gives false, one offer or more gives
     * true.
     */
    override fun map(selectedCustomerId: String): Observable<Boolean> = observePegaOffers
        .map(PegaOfferInput(selectedCustomerId, PegaTouchpoint.OVERVIEW, PegaContainerType.MIDDLE))
        .map(List<PegaOffer>::isNotEmpty)
}
