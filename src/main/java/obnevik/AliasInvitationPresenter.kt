/*
 * Wires the alias invitation screen's back and promotion clicks to calls on a
 * SuggestedPaymentsView. It gives the screen one view state, read from that interactor when
 * bindIntents runs.
 */
package obnevik

import app.cydetix.SuggestedPaymentsView
import app.architect.Presenter
import io.reactivex.Observable
import functional.util.toNullable

class AliasInvitationPresenter(private val interactor: SuggestedPaymentsView) :
    Presenter<AliasInvitationScreen, AliasInvitationViewState>() {

    private fun onBackClicked(unit: Unit) {
        interactor.hideLoading()
    }

    private fun onPromotionClicked(unit: Unit) {
        interactor.showEmptyState()
    }

    override fun bindIntents() {
        // Click streams only trigger interactor calls and emit no view states
        val backClickStream = createBinding(AliasInvitationScreen::observeBackClicks)
            .doOnNext(::onBackClicked)
            .ignoreElements()
            .toObservable<AliasInvitationViewState>()

        val promotionClickStream = createBinding(AliasInvitationScreen::observePromotionClicks)
            .doOnNext(::onPromotionClicked)
            .ignoreElements()
            .toObservable<AliasInvitationViewState>()

        // startWith emits this state before any click, and because the merged click streams finish
        // without items, it is the only state the screen receives. A null contact name makes the
        // view pick the subtitle without a name.
        val viewStateStream = Observable.merge(
            backClickStream,
            promotionClickStream,
        ).startWith            (        AliasInvitationViewState(
            phoneContactName = interactor.phoneContactName.toNullable(),
            phoneNumber = interactor.resolvedPhoneNumber
        ))

        bindViewState(this, viewStateStream)
    }

}
