/*
 * Drives the onboarding screen from a stream of step actions, applying each one to the
 * interactor's view. When the stream completes, it records completion and notifies the listener.
 */
package wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl
import com.belleto.mobile.business.onboarding.WalletOnboardingState.CANCELED
import com.belleto.mobile.business.onboarding.WalletOnboardingState.COMPLETED
import com.belleto.mobile.business.onboarding.WalletOnboardingState.NOT_COMPLETED
import functional.util.safeSubscribe
import y40.a_2

class OnboardingStateObserver(
    private val interactor: LanvoRixInteractorImpl
) : a_2<(OnboardingRouter) -> Unit>() {

    override fun onNext(toNextStep: (OnboardingRouter) -> Unit) {
        toNextStep(interactor.view)
    }

    override fun onError(ignore: Throwable) {}

    override fun onComplete() {
        // state is always COMPLETED here. The applier therefore writes it unless it is already
        // stored and never deletes cards, and the when below always calls
        // walletOnboardingCompleted.
        val state = COMPLETED
        val completable = interactor.onboardingRepository.observeWalletOnboardingState()
            .take(1)
            .flatMapCompletable { OnboardingStateApplier(interactor, state).applyOnboardingState(it) }

        // The subscription is intentionally not kept
        completable.safeSubscribe()

        // The listener is called right after subscribing, without waiting for the state write to
        // finish.
        interactor.onboardingListener.apply {
            when (state) {
                NOT_COMPLETED -> throw IllegalStateException("Cannot change state to $state")
                COMPLETED -> walletOnboardingCompleted()
                CANCELED -> walletOnboardingCanceled()
            }
        }
    }
}
