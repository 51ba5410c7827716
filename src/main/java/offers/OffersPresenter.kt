/*
 * Presenter that turns the handler's stream of Pega offer lists into lists of offer view states.
 * It sends the view's positive, negative and neutral feedback back to the handler. Each feedback
 * string is paired with its action type and passed to executeAction. The feedback streams emit
 * nothing to the view, so only the offer stream produces view states.
 */
package offers

import app.listplugin.ViewStatePresenter
import app.pega2.PegaOffer
import app.pega3.PegaActionHandler
import com.belleto.mobile.business.pega.PegaActionType
import io.reactivex.Observable

class OffersPresenter(
    private val interactor: PegaActionHandler
) : ViewStatePresenter<OffersView, OffersViewState>() {

    override fun initViewStates() {
        val offerStream = interactor.observeActions().map { it.toOfferModels() }

        val positiveFeedbackStream = bindAction(OffersView::observePositiveFeedback).map { it.positiveActionPair() }

        val negativeFeedbackStream = bindAction(OffersView::observeNegativeFeedback).map { it.negativeActionPair() }

        val neutralFeedbackStream = bindAction(OffersView::observeNeutralFeedback).map { it.neutralActionPair() }

        setViewStateObservable(
            viewStateObservable = Observable.merge(
                offerStream,
                Observable.merge(
                    positiveFeedbackStream, negativeFeedbackStream, neutralFeedbackStream
                )
                    .doOnNext(::handleFeedbackAction)
                    .ignoreElements()
                    .toObservable<List<OffersViewState>>()
            )
        )
    }

    /**
     * Each action slot takes the text of the first action of that type, or null if there is none.
     * A null header makes checkNotNull throw IllegalStateException inside map, which ends the
     * stream with an error.
     */
    private fun List<PegaOffer>.toOfferModels(): List<OffersViewState> {
        return map {
            OffersViewState(
                id = it.interactionId,
                header = checkNotNull(it.header),
                body = it.body,
                disclaimer = it.disclaimer,
                positiveAction = it.actions.firstOrNull { action -> action.type == PegaActionType.POSITIVE }?.let { action -> OfferAction(action.text) },
                negativeAction = it.actions.firstOrNull { action -> action.type == PegaActionType.NEGATIVE }?.let { action -> OfferAction(action.text) },
                neutralAction = it.actions.firstOrNull { action -> action.type == PegaActionType.NEUTRAL }?.let { action -> OfferAction(action.text) }
            )
        }
    }

    private fun String.positiveActionPair(): Pair<String, PegaActionType> = Pair(this, PegaActionType.POSITIVE)

    private fun String.negativeActionPair(): Pair<String, PegaActionType> = Pair(this, PegaActionType.NEGATIVE)

    private fun String.neutralActionPair(): Pair<String, PegaActionType> = Pair(this, PegaActionType.NEUTRAL)

    /**
     * Forwards the pair unchanged; for example, positive feedback carrying "x" becomes
     * executeAction("x", PegaActionType.POSITIVE).
     */
    private fun handleFeedbackAction(action: Pair<String, PegaActionType>) {
        interactor.executeAction(action.first, action.second)
    }
}
