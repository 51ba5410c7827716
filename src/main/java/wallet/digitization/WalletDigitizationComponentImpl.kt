package wallet.digitization

import analytics.AnalyticsTracker
import app.architect.PresenterFactory
import app.cards.Card
import app.cards3.WalletOnboardingDigitizationFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.router.LazyStreamProvider
import app.router.ResultMapper
import app.screen.ScreenFeature
import app.wallet4.CardDigitizationResult
import app.wallet4.DigitizeCardsUseCase
import com.belleto.mobile.business.cards.wallet.onboarding.digitization.LanvoRixDigitizationInteractorImpl
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's digitization step ([ScreenFeature]; DigitizationComponentProvider builds it)
 * as the generated code would make it: its interactor (LanvoRixDigitizationInteractorImpl) puts the
 * onboarding's cards (else every digitizable card) into the wallet through DigitizeCardsUseCase and
 * goes on once none failed; its view (WalletDigitizationViewImpl, layout view_wallet_digitization)
 * shows the progress, or a retry after a failure, which its router (WalletDigitizationTracker) counts
 * in analytics. Cards digitized in the background skip the screen's own digitization.
 */
class WalletDigitizationComponentImpl private constructor(
    parent: Parent,
    inBackground: Boolean,
    cardIds: List<String>
) : ScreenFeature() {

    class Parent(
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val allCards: Provider<out LazyStreamProvider<List<Card>>>,
        val digitizeCards: Provider<out DigitizeCardsUseCase>,
        val stepNavigator: Provider<out StepNavigator>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: LanvoRixDigitizationInteractorImpl
    override val state: WalletDigitizationTracker

    init {
        val digitizeCards = parent.digitizeCards.get()
        val interactor = WalletOnboardingDigitizationFactory.newInstance(inBackground, cardIds, parent.allCards.get(),
            object : ResultMapper<List<String>, b40.w_2<List<CardDigitizationResult>>> {
                override fun invoke(input: List<String>) = b40.w_2.from(digitizeCards(input))
            },
            parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(
            WalletDigitizationView::class.java to BoolFactory.newInstance(inBackground, interactor))
        val views = Provider<Set<ViewListener>> {
            setOf(WalletDigitizationViewImplFactory.newInstance(parent.backClicks.get()))
        }
        state = WalletDigitizationTrackerFactory.newInstance(parent.analyticsTracker.get(), interactor,
            ViewDetails.Default(R.layout.view_wallet_digitization, presenters, views), parent.viewManager.get())
    }

    class Builder(
        private val parent: Parent,
        private val inBackground: Boolean,
        private val cardIds: List<String>
    ) : ScreenFeatureBuilder {
        override fun build(): ScreenFeature = WalletDigitizationComponentImpl(parent, inBackground, cardIds)
    }
}
