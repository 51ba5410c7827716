/*
 * Serves Pega offers for one touchpoint and container, and handles feedback on them.
 * observeActions builds a PegaOfferInput from the selected customer, touchpoint and container and
 * trims the result with limitOffers. executeAction shares one cached session lookup between the
 * positive-feedback route and the action registration. Registration waits until that lookup ends.
 */
package com.belleto.mobile.business.pega.offers

import b40.o_2
import com.belleto.mobile.business.pega.PegaActionType
import com.belleto.mobile.business.pega.PegaContainerType
import com.belleto.mobile.business.pega.PegaTouchpoint
import app.factories.core3.SelectedCustomer
import app.pega3.PegaActionHandler
import app.pega3.PegaFlow
import app.pega2.PegaOffer
import app.pega2.PegaOfferInput
import app.pega2.PegaRepository
import app.router.ResultMapper
import app.router.RouterInteractor
import util.subscribeAction
import util.subscribeResult

class OffersInteractorImpl(
    private val pegaRepository : PegaRepository,
    private val selectedCustomer : SelectedCustomer,
    private val observePegaOffers : ResultMapper<PegaOfferInput, io.reactivex.Observable<List<PegaOffer>>>,
    private val touchpoint : PegaTouchpoint,
    private val container : PegaContainerType,
) : RouterInteractor<PegaFlow>(), PegaActionHandler {

    /**
     * Only OVERVIEW with TOP keeps every offer. Any other pairing keeps at most the first, e.g.
     * three offers at TRANSFERS and MIDDLE become one, and an empty list stays empty.
     */
    private fun limitOffers(offers: List<PegaOffer>): List<PegaOffer> = when {
        touchpoint == PegaTouchpoint.OVERVIEW && container == PegaContainerType.TOP -> {
            offers
        }
        else -> {
            offers.take(1)
        }
    }

    override fun executeAction(interactionId: String, feedbackType: PegaActionType) {
        pegaRepository.run {
            // The offer's address is read once, before the action is registered: registering
            // deletes the offer's row.
            val sessionResult = observeSessionId(interactionId).cache()
            // Only positive feedback routes, passing the cached session result to handleResult.
            if (feedbackType == PegaActionType.POSITIVE) {
                addDisposableOnMain(
                    subscribeResult(
                        sessionResult,
                    ) {
                        withRouter {
                            handleResult(it)
                        }
                    },
                )
            }
            // ignoreElement drops the value and onErrorComplete turns a failed lookup into
            // completion, so registerAction runs after the lookup whether it succeeded or not.
            subscribeAction(sessionResult.ignoreElement().onErrorComplete().andThen(registerAction(interactionId, feedbackType)))
        }
    }

    override fun observeActions(): o_2<List<PegaOffer>> {
        return o_2.from(observePegaOffers.invoke(
            PegaOfferInput(selectedCustomer.id, touchpoint, container),
        )).w0 { this.limitOffers(it) }
    }
}
