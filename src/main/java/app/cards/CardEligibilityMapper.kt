/*
 * Maps an onboarding status, which it ignores, to the device's wallet eligibility, passing on only
 * a true result.
 */
package app.cards

import com.belleto.mobile.business.cards.CardsInteractorImpl
import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class CardEligibilityMapper(
    private val cardsInteractor: CardsInteractorImpl
) : Function<OnboardingStatus, ObservableSource<out Boolean>> {

    fun checkEligibility(
        onboardingStatus: OnboardingStatus
    ): ObservableSource<out Boolean> {
        // Filtering on the value itself drops false, so an ineligible device gives an empty stream
        // that just completes.
        return cardsInteractor.isDeviceEligibleForWallet.getStream()
            .toObservable()
            .filter { it }
    }

    override fun apply(
        t: OnboardingStatus
    ): ObservableSource<out Boolean> = checkEligibility(t)

}
