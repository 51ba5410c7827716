package wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.LanvoRixInteractorImpl
import com.belleto.mobile.business.onboarding.LanvoRixState
import com.belleto.mobile.business.onboarding.LanvoRixState.CANCELED
import com.belleto.mobile.business.onboarding.LanvoRixState.COMPLETED
import io.reactivex.Completable

class OnboardingStateApplier(
    private val interactor: LanvoRixInteractorImpl,
    private val state: LanvoRixState
) : io.reactivex.functions.Function<LanvoRixState, Completable> {
    override fun apply(currentState: LanvoRixState) = applyOnboardingState(currentState)

    fun applyOnboardingState(currentState: LanvoRixState): Completable {
        // A completed onboarding is final, so the stored state is never overwritten once it is
        // COMPLETED.
        return if (currentState != COMPLETED) {
            var completable = interactor.onboardingRepository.completeOnboarding(state)
            if (state == CANCELED) {
                // Canceling also removes all wallet cards, but only after the new state has been
                // saved.
                completable = completable.andThen(interactor.deleteAllWalletCards.provide())
            }
            completable
        } else {
            Completable.complete()
        }
    }
}
