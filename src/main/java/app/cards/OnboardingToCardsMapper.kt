package app.cards

import com.belleto.mobile.business.cards.CardsInteractorImpl.CardsNodeState
import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.functions.Function

/**
 * Maps any onboarding status to an eligible cards state.
 */
object OnboardingToCardsMapper : Function<OnboardingStatus, CardsNodeState> {

    /**
     * Converts onboarding status to an eligible cards state.
     *
     * @param it Onboarding status to be converted
     * @return Eligible cards state
     */
    fun toCardsResult(
        it: OnboardingStatus
    ): CardsNodeState {
        // The status is ignored: every input, NOT_COMPLETED included, maps to eligibility true, so
        // any status filtering has to come before this mapper.
        return CardsNodeState.ShowCardsList(true)
    }

    override fun apply(
        t: OnboardingStatus
    ): CardsNodeState = toCardsResult(t)

}
