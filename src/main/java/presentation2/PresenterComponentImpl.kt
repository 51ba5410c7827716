package presentation2

import app.architect.PresenterFactory
import app.auth.ui.AuthSettingsView
import app.cards.Card
import app.cards.googlepay2.GooglePayNavigator
import app.common.ViewListener
import app.common.ViewManager
import app.fendarix.GooglePayOnboardingRouter
import app.fendarix.WalletOnboardingPresenter
import app.fendarix.WalletOnboardingView
import app.fendarix.WalletOnboardingViewImpl
import app.feature.menu.MenuComponent
import app.feature3.FeatureRepository
import app.googlepay.GooglePayOnboardingBuilder
import app.router.LazyStreamProvider
import app.auth.ui.LanvoRixWelcomeInteractorFactory
import javax.inject.Provider
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's welcome step ([PresenterComponent]) as the generated code would make it:
 * its interactor (LanvoRixWelcomeInteractorImpl) hands the view's choices to the onboarding's step
 * navigator (enabling contactless payments goes on to the next step, skipping ends the onboarding);
 * its view (WalletOnboardingViewImpl, in the layout PresentationModule gives) offers adding the cards to
 * Google Pay when a card can be, which its router (GooglePayOnboardingRouter) opens.
 */
class PresenterComponentImpl private constructor(parent: Parent) : PresenterComponent() {

    class Parent(
        val featureRepository: Provider<out FeatureRepository>,
        val allCards: Provider<out LazyStreamProvider<List<Card>>>,
        val stepNavigator: Provider<out StepNavigator>,
        val googlePayOnboarding: Provider<out MenuComponent.Builder>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: AuthSettingsView
    override val state: GooglePayOnboardingRouter

    init {
        val interactor = LanvoRixWelcomeInteractorFactory.newInstance(parent.featureRepository.get(), parent.allCards.get(),
            parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(WalletOnboardingView::class.java to WalletOnboardingPresenter(interactor))
        val views = javax.inject.Provider<Set<ViewListener>> { setOf(WalletOnboardingViewImpl(parent.backClicks.get())) }
        // Google Pay's onboarding ends where the welcome step's own choices end.
        val googlePayListener = object : GooglePayNavigator {
            override fun onComplete() = interactor.onComplete()
            override fun onBackPressed() = interactor.onBackPressed()
        }
        state = GooglePayOnboardingRouter(GooglePayOnboardingBuilder(parent.googlePayOnboarding.get()),
            googlePayListener, interactor, PresentationModule.provideRouter(presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : PresenterComponent.Builder {
        override fun build(): PresenterComponent = PresenterComponentImpl(parent)
    }
}
