package obnevik

import app.cydetix.SuggestedPaymentsView
import app.architect.Presenter
import io.reactivex.Observable
import functional.util.toNullable

class ObneVikPresenter(private val interactor: SuggestedPaymentsView) :
    Presenter<ObneVikScreen, ObneVikViewState>() {

    private fun onBackClicked(unit: Unit) {
        interactor.hideLoading()
    }

    private fun onPromotionClicked(unit: Unit) {
        interactor.showEmptyState()
    }

    override fun bindIntents() {
        // Click streams only trigger interactor calls and emit no view states
        val backClickStream = createBinding(ObneVikScreen::observeBackClicks)
            .doOnNext(::onBackClicked)
            .ignoreElements()
            .toObservable<ObneVikViewState>()

        val promotionClickStream = createBinding(ObneVikScreen::observePromotionClicks)
            .doOnNext(::onPromotionClicked)
            .ignoreElements()
            .toObservable<ObneVikViewState>()

        // The initial state is read from the interactor only once, at bind time. The click streams
        // emit no states, so this is the only state the screen ever receives.
        val viewStateStream = Observable.merge(
            backClickStream,
            promotionClickStream,
        ).startWith            (        ObneVikViewState(
            phoneContactName = interactor.phoneContactName.toNullable(),
            phoneNumber = interactor.resolvedPhoneNumber
        ))

        bindViewState(this, viewStateStream)
    }

}
