package app.feature.onboarding

import app.architect.PresenterFactory
import app.common.ViewListener
import app.common.ViewManager
import app.onboarding3.PaymentSetupView
import app.privacy.UserPrivacyOnboardingInteractorFactory
import javax.inject.Provider
import privacy.UserPrivacyRepository
import userprivacy.UserPrivacyController
import userprivacy.UserPrivacyOnboardingView
import userprivacy.UserPrivacyOnboardingViewImpl
import userprivacy.UserPrivacyPresenter

/**
 * OnboardingComponent (the user privacy onboarding step) as the generated code would make it: its
 * router (UserPrivacyController over UserPrivacyOnboardingInteractorImpl) shows the data saving
 * switch in the onboarding screen and, when the onboarding is finished, stores the choice and
 * reports the step done to the onboarding's shared progress that the parent hands in.
 */
class OnboardingComponentImpl private constructor(parent: Parent) : OnboardingComponent {

    class Parent(
        val viewManager: Provider<ViewManager>,
        val onboardingStream: Provider<PaymentSetupView>,
        val userPrivacyRepository: Provider<UserPrivacyRepository>
    )

    override val state: UserPrivacyController

    init {
        val interactor = UserPrivacyOnboardingInteractorFactory.newInstance(
            parent.onboardingStream.get(), parent.userPrivacyRepository.get())
        val presenters = mapOf<Class<*>, PresenterFactory>(
            UserPrivacyOnboardingView::class.java to UserPrivacyPresenter(interactor))
        val views = Provider<Set<ViewListener>> { setOf(UserPrivacyOnboardingViewImpl()) }
        state = UserPrivacyController(interactor, createOnboardingPresenters(presenters, views),
            parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : OnboardingComponent.OnboardingComponentBuilder {
        override fun build(): OnboardingComponent = OnboardingComponentImpl(parent)
    }
}
