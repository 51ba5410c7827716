/*
 * Drives the wallet onboarding card digitization screen by turning the card repository's stream
 * into view states. Each subscription to the digitization stream first emits a loading state. It
 * then emits a failure state when a card list holds a failure, or a fatal-error state if the
 * stream errors. Retry clicks subscribe to that same stream again, and cancel or back clicks call
 * finish on the repository. Nothing is bound when digitization is skipped.
 */
package wallet.digitization

import app.architect.Presenter
import app.cards3.CardRepository
import app.wallet4.CardDigitizationResult
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Presenter of the wallet onboarding card digitization screen.
 */
internal class WalletDigitizationPresenter(
    private val skipDigitization: Boolean,
    private val interactor: CardRepository
) : Presenter<WalletDigitizationView, WalletOnboardingDigitizationViewState>() {

    companion object {

        /**
         * Picks the first Failure in the list, so [Failure(a), Failure(b)] yields a non-loading
         * state whose fatalError is a. A list without any Failure, including an empty one, yields
         * nothing and leaves the last state in place.
         */
        private fun toDigitizationResult(result: List<CardDigitizationResult>): MaybeSource<WalletOnboardingDigitizationViewState> {
            val failureResult: CardDigitizationResult? =
                result.firstOrNull { it is CardDigitizationResult.Failure }
            return if (failureResult != null) {
                Maybe.just(
                    WalletOnboardingDigitizationViewState(
                        false,
                        (failureResult as CardDigitizationResult.Failure).error
                    )
                )
            } else Maybe.empty()
        }

        /**
         * Keeps loading false, so the view hides its loading views and shows the retry views.
         */
        private fun toErrorState(e: Throwable): WalletOnboardingDigitizationViewState =
            WalletOnboardingDigitizationViewState(fatalError = e)

        private fun retryOn(
            stream: Observable<WalletOnboardingDigitizationViewState>,
            it: Unit
        ): ObservableSource<WalletOnboardingDigitizationViewState> {
            return stream
        }

        private fun dismissOnCancel(presenter: WalletDigitizationPresenter, r: Unit) {
            presenter.interactor.finish()
        }
    }

    /**
     * Unless digitization is skipped, binds the digitization stream, its retries and the cancel handling.
     */
    override fun bindIntents() {
        if (!skipDigitization) {
            val digitizationStream = interactor.cards
                    // Digitize cards.
                    .v { cards -> toDigitizationResult(cards) }
                    .I()
                    .startWith(WalletOnboardingDigitizationViewState(true))
                    .onErrorReturn { e -> toErrorState(e) }

            // switchMap drops the previous retry subscription on each retry click. The cancel
            // branch uses ignoreElements, so it only triggers finish and adds no states.
            val viewState = Observable.merge(
                    // Subscribe on initial stream to perform cards digitization.
                    digitizationStream,
                    // Retry digitization on retry button click.
                    createBinding(WalletDigitizationView::observeRetryDigitizationClicks)
                            .switchMap { retryOn(digitizationStream, it) },
                    // Close the screen on cancel button click or on "up" button click.
                    Observable.merge(
                            createBinding(WalletDigitizationView::observeCancelClicks),
                            createBinding(WalletDigitizationView::observeBackClicks)
                    ).doOnNext { dismissOnCancel(this, r = Unit) }
                            .ignoreElements()
                            .toObservable<WalletOnboardingDigitizationViewState>()
            )
            bindViewState(viewState)
        }
    }
}
