/*
 * Turns offers from the Pega action handler into list view states, and sends the view's positive,
 * negative and neutral feedback back to the handler as typed actions.
 */
package app.wiring.network

import app.listplugin.ViewStatePresenter
import app.pega2.PegaOffer
import app.pega3.PegaActionHandler
import com.belleto.mobile.business.pega.PegaActionType
import io.reactivex.Observable

class TopOffersPresenter(
    private val interactor: PegaActionHandler
) : ViewStatePresenter<TopOffersView, TopOffersViewState>() {

    override fun initViewStates() {
        // The feedback branch pairs each emitted id with its action type and runs executeAction.
        // ignoreElements then drops those items, so only offer-derived lists reach bind, while
        // that branch's errors or completion still pass through the merge.
        bind(
            Observable.merge(
                interactor.observeActions()
                    .map { it.toViewStates() },
                Observable.merge(
                    addFeedbackSink(TopOffersView::observePositiveFeedback)
                        .map { it to PegaActionType.POSITIVE },
                    addFeedbackSink(TopOffersView::observeNegativeFeedback)
                        .map { it to PegaActionType.NEGATIVE },
                    addFeedbackSink(TopOffersView::observeNeutralFeedback)
                        .map { it to PegaActionType.NEUTRAL }
                )
                    .doOnNext { (interactionId, type) -> interactor.executeAction(interactionId, type) }
                    .ignoreElements()
                    .toObservable<List<TopOffersViewState>>()
            )
        )
    }

    companion object {
        /**
         * Keeps the first action of each type, and a missing type becomes null. An offer with a
         * null body throws IllegalStateException from checkNotNull.
         */
        private fun List<PegaOffer>.toViewStates(): List<TopOffersViewState> = map { offer ->
            TopOffersViewState(
                interactionId = offer.interactionId,
                body = checkNotNull(offer.body),
                positiveAction = offer.actions.firstOrNull { it.type == PegaActionType.POSITIVE }?.let { TopOfferAction(text = it.text) },
                negativeAction = offer.actions.firstOrNull { it.type == PegaActionType.NEGATIVE }?.let { TopOfferAction(text = it.text) },
                neutralAction = offer.actions.firstOrNull { it.type == PegaActionType.NEUTRAL }?.let { TopOfferAction(text = it.text) }
            )
        }
    }
}
