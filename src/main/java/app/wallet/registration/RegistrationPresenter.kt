/*
 * Turns the registration action into view states. Registration runs once when intents are bound,
 * starting in a loading state, and runs again on each retry click. Cancel and not-eligible
 * completion clicks call onComplete and emit no state. All three streams are merged into the one
 * bound view-state stream.
 */
package app.wallet.registration

import app.architect.Presenter
import app.wallet.di.WalletRegistrationAction
import com.belleto.mobile.business.cards.wallet.onboarding.registration.RegistrationError
import io.reactivex.Observable

class RegistrationPresenter(
    private val interactor: WalletRegistrationAction
) : Presenter<RegistrationViewEvents, WalletOnboardingRegistrationViewState>() {

    override fun bindIntents() {
        // startWith emits the loading state first, and onErrorReturn maps a failure to a state
        // through toViewState instead of ending the stream, so the screen can display it.
        val registrationStream = interactor
            .register()
            .toObservable<WalletOnboardingRegistrationViewState>()
            .startWith(WalletOnboardingRegistrationViewState(loading = true))
            .onErrorReturn(::toViewState)

        // Each retry click subscribes to registrationStream anew, which calls register() again;
        // flatMap lets an earlier attempt keep running alongside a new one.
        val registrationRetryStream = createBinding(RegistrationViewEvents::observeRetryWalletRegistrationClicks)
            .flatMap { registrationStream }

        // ignoreElements drops the click values, so this stream only triggers onComplete and never
        // emits a view state into the merge.
        val cancelStream = Observable
            .merge(
                createBinding(RegistrationViewEvents::observeCancelClicks),
                createBinding(RegistrationViewEvents::observeCompleteByNotEligibleClicks)
            )
            .doOnNext {
                interactor.onComplete()
            }
            .ignoreElements()
            .toObservable<WalletOnboardingRegistrationViewState>()

        bindViewState(
            Observable.merge(
                registrationStream,
                registrationRetryStream,
                cancelStream
            )
        )
    }

    // Errors other than non-retryable registration errors can be retried
    private fun toViewState(error: Throwable): WalletOnboardingRegistrationViewState {
        return if (error is RegistrationError) {
            if (error.isRetryable) {
                WalletOnboardingRegistrationViewState(retryableError = error)
            } else {
                WalletOnboardingRegistrationViewState(fatalError = error)
            }
        } else {
            WalletOnboardingRegistrationViewState(retryableError = error)
        }
    }
}
