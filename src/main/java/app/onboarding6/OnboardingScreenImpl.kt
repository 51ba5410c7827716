package app.onboarding6

import app.architect.PresenterFactory
import app.common.ViewListener
import app.common.ViewManager
import app.di.overview.PfmInitialOnboardingInteractorFactory
import app.factories.core3.CustomerProfileRepository
import app.inject.onboarding.StoreComponentImpl
import app.onboarding3.PaymentSetupView
import app.overview.pfm.AccountsSource
import app.wiring.cache.StoreFactory
import io.reactivex.Observable
import javax.inject.Provider
import pfm.onboarding.PfmInitialOnboardingPresenter
import pfm.onboarding.PfmInitialOnboardingScreen
import pfm.onboarding.PfmInitialOnboardingView
import pfm.onboarding.PfmOnboardingErrorPresenter

/**
 * OnboardingScreen (the PFM initial onboarding step) as the generated code would make it: its
 * router (PfmOnboardingErrorPresenter over PfmInitialOnboardingInteractorImpl) shows the PFM switch
 * in the onboarding screen and, when the onboarding is finished, onboards the logged-in customer at
 * the bank (unless the switch was turned off), stores the initial onboarding as taken and reports
 * the step done to the onboarding's shared progress that the parent hands in; a failure shows the
 * onboarding error screen, whose retry runs it again.
 */
class OnboardingScreenImpl private constructor(parent: Parent) : OnboardingScreen {

    class Parent(
        val viewManager: Provider<ViewManager>,
        val onboardingStream: Provider<PaymentSetupView>,
        val customerRepository: Provider<CustomerProfileRepository>,
        val pfmOnboardingRepository: Provider<AccountsSource>,
        val backClicks: Provider<Observable<Unit>>
    )

    override val state: PfmOnboardingErrorPresenter

    init {
        val interactor = PfmInitialOnboardingInteractorFactory.newInstance(parent.onboardingStream.get(),
            parent.customerRepository.get(), parent.pfmOnboardingRepository.get())
        val presenters = mapOf<Class<*>, PresenterFactory>(
            PfmInitialOnboardingView::class.java to PfmInitialOnboardingPresenter(interactor))
        val views = Provider<Set<ViewListener>> { setOf(PfmInitialOnboardingScreen()) }
        state = PfmOnboardingErrorPresenter(
            StoreFactory.newInstance(StoreComponentImpl.Builder(parent.viewManager, parent.backClicks)),
            interactor, interactor, OnboardingModule.createOnboardingPresentation(presenters, views),
            parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : OnboardingScreen.Builder {
        override fun build(): OnboardingScreen = OnboardingScreenImpl(parent)
    }
}
