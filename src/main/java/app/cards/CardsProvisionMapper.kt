/*
 * Maps an onboarding status, which is ignored, to card-node states. If the device is
 * wallet-eligible, it watches all cards, reduces each list to the digitizable card ids, and
 * reports either plain eligibility or the cards to provision.
 */
package app.cards

import app.cards3.CardUtils
import com.belleto.mobile.business.cards.CardsInteractorImpl
import com.belleto.mobile.business.cards.CardsInteractorImpl.CardsNodeState
import com.belleto.mobile.business.onboarding.OnboardingStatus
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import functional.util.optionalOf

class CardsProvisionMapper(
    private val cardsInteractor: CardsInteractorImpl,
) : Function<OnboardingStatus, ObservableSource<out CardsNodeState>> {

    fun provisionEligibleCards(
        onboardingStatus: OnboardingStatus,
    ): ObservableSource<out CardsNodeState> =
        cardsInteractor.isDeviceEligibleForWallet.getStream()
            .flatMapObservable {
                isDeviceEligible ->
                toEligibleCards(isDeviceEligible)
            }

    /**
     * Ineligible devices get an empty stream that completes without emitting any state.
     */
    private fun toEligibleCards(
        isDeviceEligible: Boolean
    ): ObservableSource<out CardsNodeState> =
        if (isDeviceEligible)
            /**
             * distinctUntilChanged drops repeated equal lists, and takeUntil completes right after
             * the first non-empty list, which is still emitted. For example, emissions [], [], [a]
             * give Eligibility(true) then Cards([a]) and then end.
             */
            cardsInteractor.observeAllCards.getStream()
                .map(CardUtils::getDigitizableCardIds)
                .distinctUntilChanged()
                .takeUntil(Predicate { it.isNotEmpty() })
                .map { cardsEligibleForDigitization ->
                    toProvisionResult(cardsEligibleForDigitization)
                }
        else Observable.empty()

    private fun toProvisionResult(
        cardsEligibleForDigitization: List<String>
    ): CardsNodeState =
        if (cardsEligibleForDigitization.isEmpty())
            /**
             * An empty id list still reports the device as eligible, with no cards yet.
             */
            CardsNodeState.Eligibility(true)
        else CardsNodeState.Cards(optionalOf(cardsEligibleForDigitization))

    override fun apply(
        t: OnboardingStatus
    ): ObservableSource<out CardsNodeState> = provisionEligibleCards(t)
}
