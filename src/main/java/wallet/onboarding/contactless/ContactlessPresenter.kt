/*
 * Presenter for contactless onboarding that turns screen clicks into view states. A click on
 * enable starts a request through the interactor, and the results are folded by viewStateReduce
 * into a single state stream. Cancel and back clicks only call refresh() on the interactor. The
 * seed state is dropped and repeated equal states are suppressed before the states reach the
 * screen.
 */
package wallet.onboarding.contactless

import app.architect.Presenter
import app.common2.FailureMapper
import app.onboarding5.LoadableView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import wallet.onboarding.contactless.WalletOnboardingContactlessViewState.PartialState

class ContactlessPresenter(
    private val interactor: LoadableView
) : Presenter<ContactlessScreen, WalletOnboardingContactlessViewState>() {

    override fun bindIntents() {
        val cancelOnboarding: (Unit) -> Unit = {
            this.interactor.refresh()
        }

        // switchMap drops an earlier in-flight request when enable is clicked again, so only the
        // latest click's results reach the reducer.
        val enableContactlessPresentationChanges =
            createBinding(ContactlessScreen::observeEnableContactlessClicks)
                .switchMap(this::enableContactless)

        // Cancel and back clicks only trigger the side effect and emit no state changes
        val cancelOnboardingPresentationChanges = Observable
            .merge(createBinding(ContactlessScreen::observeCancelClicks), createBinding(ContactlessScreen::observeBackClicks))
            .doOnNext(cancelOnboarding)
            .ignoreElements()
            .toObservable<PartialState>()

        // scan starts from the default state. skip(1) stops that seed from being rendered, and
        // distinctUntilChanged relies on data-class equality to skip identical states.
        val latestState = Observable
            .merge(
                enableContactlessPresentationChanges,
                cancelOnboardingPresentationChanges,
            )
            .scan(
                WalletOnboardingContactlessViewState(),
                this::viewStateReduce
            )
            .skip(1L)
            .distinctUntilChanged()

        latestState.subscribeViewState()
    }

    /**
     * Emits ContactlessChangeLoading first, then turns each value from observeTitle().I() into
     * ContactlessChangeFailed carrying that value. A stream error becomes a single Error state
     * instead of ending the binding.
     */
    private fun enableContactless(signal: Unit): ObservableSource<PartialState> {
       return interactor.observeTitle().I().map<PartialState> {
            PartialState.ContactlessChangeFailed(it)
        }.onErrorReturn { ex ->
            ex.toErrorState()
        }.startWith(PartialState.ContactlessChangeLoading)
    }

    private fun Throwable.toErrorState(): PartialState {
        return PartialState.Error(FailureMapper.toFailure(this))
    }

    /**
     * Loading clears both errors. Failed keeps any fatalError. Error keeps any errorMessage. For
     * example, Loading then Failed("x") gives loading=false, errorMessage="x", fatalError=null.
     */
    private fun viewStateReduce(
        prevState: WalletOnboardingContactlessViewState,
        change: PartialState
    ): WalletOnboardingContactlessViewState {
        return when (change) {
            PartialState.ContactlessChangeLoading ->
                prevState.copy(
                    loading = true,
                    errorMessage = null,
                    fatalError = null
                )
            is PartialState.ContactlessChangeFailed ->
                prevState.copy(
                    loading = false,
                    errorMessage = change.errorMessage
                )
            is PartialState.Error ->
                prevState.copy(
                    loading = false,
                    fatalError = change.error.cause
                )
        }
    }
}
