package presentation

import app.architect.PresenterFactory
import app.cards.CardsRepository2
import app.cards.domain.UpdateCardUseCase
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.onboarding5.LanvoRixContactlessInteractorFactory
import app.onboarding5.LoadableView
import functional.util.Optional
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator
import wallet.onboarding.contactless.ContactlessPresenter
import wallet.onboarding.contactless.ContactlessRouter
import wallet.onboarding.contactless.ContactlessScreen
import wallet.onboarding.contactless.ContactlessScreenView

/**
 * The wallet onboarding's contactless step ([PresentationFeature]) as the generated code would make
 * it: its interactor (LanvoRixContactlessInteractorImpl) turns on at the bank the contactless
 * payments of the card that the onboarding was opened for while they are off; its view
 * (ContactlessScreenView, layout view_wallet_onboarding_contactless) offers it and shows the bank's
 * refusal. The onboarding's step navigator hears the step's outcome.
 */
class PresentationFeatureImpl private constructor(parent: Parent) : PresentationFeature() {

    class Parent(
        val cardId: Optional<String>,
        val cardsRepository: Provider<out CardsRepository2>,
        val stepNavigator: Provider<out StepNavigator>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: LoadableView
    override val state: ContactlessRouter

    init {
        val interactor = LanvoRixContactlessInteractorFactory.newInstance(parent.cardId,
            UpdateCardUseCase(parent.cardsRepository.get()), parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(ContactlessScreen::class.java to ContactlessPresenter(interactor))
        val views = Provider<Set<ViewListener>> { setOf(ContactlessScreenView(parent.backClicks.get())) }
        state = ContactlessRouter(interactor,
            ViewDetails.Default(R.layout.view_wallet_onboarding_contactless, presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : PresentationFeature.Builder {
        override fun build(): PresentationFeature = PresentationFeatureImpl(parent)
    }
}
