/*
 * Writes a target onboarding state against the currently stored one. A stored COMPLETED is left
 * untouched, and cancelling also removes the wallet cards.
 */
package wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl
import com.belleto.mobile.business.onboarding.WalletOnboardingState
import com.belleto.mobile.business.onboarding.WalletOnboardingState.CANCELED
import com.belleto.mobile.business.onboarding.WalletOnboardingState.COMPLETED
import io.reactivex.Completable

class OnboardingStateApplier(
    private val interactor: LanvoRixInteractorImpl,
    private val state: WalletOnboardingState
) : io.reactivex.functions.Function<WalletOnboardingState, Completable> {
    override fun apply(currentState: WalletOnboardingState) = applyOnboardingState(currentState)

    fun applyOnboardingState(currentState: WalletOnboardingState): Completable {
        // Example: stored NOT_COMPLETED with target CANCELED writes CANCELED and then deletes all
        // wallet cards. andThen starts the deletion only after the write completes, so a failed
        // write skips it.
        return if (currentState != COMPLETED) {
            var completable = interactor.onboardingRepository.completeOnboarding(state)
            if (state == CANCELED) {
                completable = completable.andThen(interactor.deleteAllWalletCards.provide())
            }
            completable
        } else {
            Completable.complete()
        }
    }
}
