package app.feature.menu

import app.cards.Card
import app.cards.googlepay2.GooglePayNavigator
import app.cards.googlepay2.GooglePayOnboardingInteractorFactory
import app.common.ViewManager
import app.di.transactions.ProvisionResult
import app.eventbus.factory.ListComponentImpl
import app.googlepay.GooglePayOnboardingNode
import app.inject.onboarding.StoreComponentImpl
import app.milador.GooglePayCardSelectionBuilder
import app.router.LazyStreamProvider
import app.router.ResultMapper
import app.settings2.ParserFactory
import app.wiring.cache.StoreFactory
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider

/**
 * The Google Pay onboarding (MenuComponent) as the generated code would make it, opened from the
 * wallet onboarding's welcome: its interactor (GooglePayOnboardingInteractorImpl) offers the cards
 * that may go to Google Pay and are not there yet in the card selection (ListComponentImpl),
 * pushes the chosen one to Google Pay (the card details' provisioning) under the onboarding's
 * loading screen and shows a failure on the onboarding's error screen; its node is
 * GooglePayOnboardingNode. The navigator hears where it ends.
 */
class MenuComponentImpl private constructor(parent: Parent, navigator: GooglePayNavigator) : MenuComponent {

    class Parent(
        val allCards: Provider<out LazyStreamProvider<List<Card>>>,
        val provisionCard: Provider<out ResultMapper<String, Single<ProvisionResult>>>,
        val backClicks: Provider<out Observable<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val state: GooglePayOnboardingNode

    init {
        val interactor = GooglePayOnboardingInteractorFactory.newInstance(parent.allCards.get(),
            parent.provisionCard.get(), navigator)
        state = GooglePayOnboardingNode(
            GooglePayCardSelectionBuilder(ListComponentImpl.Builder(parent.backClicks, parent.viewManager)),
            ParserFactory.newInstance(app.inject.interceptors.PresenterComponentImpl.Builder(parent.backClicks, parent.viewManager)),
            StoreFactory.newInstance(StoreComponentImpl.Builder(parent.viewManager) { parent.backClicks.get() }),
            interactor, interactor, interactor, interactor, parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : MenuComponent.Builder {
        private var navigator: GooglePayNavigator? = null

        override fun withNavigator(navigator: GooglePayNavigator) = apply { this.navigator = navigator }

        override fun build(): MenuComponent =
            MenuComponentImpl(parent, checkNotNull(navigator) { "navigator must be set" })
    }
}
