package app.inject.lanvorix

import app.architect.PresenterFactory
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.factory.lanvorix.WalletOnboardingDefaultPayFactory
import app.lanvorix.WalletOnboardingDefaultPayAppDependency
import app.providers.cards.CardDataFactory
import app.providers.cards.CardRepositoryFactory
import app.providers.cards.CardServiceFactory
import app.providers.cards.DefaultPayAppRouter
import app.providers.cards.DefaultPayAppView
import app.wallet4.WalletRepository
import feature.dashboard.DefaultPayAppComponent
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's default payment app step ([DefaultPayAppComponent]) as the generated code
 * would make it: its interactor (LanvoRixDefaultPayAppInteractorImpl) counts the step as done while
 * this app is the phone's default payment app; its view (DefaultPayAppViewImpl, layout
 * view_wallet_onboarding_default_pay_app) asks for it, under its router (DefaultPayAppRouter). The
 * onboarding's step navigator hears the step's outcome.
 */
class WalletOnboardingDefaultPayAppComponentImpl private constructor(parent: Parent) : DefaultPayAppComponent {

    class Parent(
        val walletRepository: Provider<out WalletRepository>,
        val stepNavigator: Provider<out StepNavigator>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    private val router: DefaultPayAppRouter
    private val step: WalletOnboardingDefaultPayAppDependency

    init {
        val interactor = WalletOnboardingDefaultPayFactory.newInstance(parent.walletRepository.get(), parent.stepNavigator.get())
        val presenters = mapOf<Class<*>, PresenterFactory>(DefaultPayAppView::class.java to CardDataFactory.create(interactor))
        val views = Provider<Set<ViewListener>> { setOf(CardRepositoryFactory.create(parent.backClicks.get())) }
        router = CardServiceFactory.create(interactor,
            ViewDetails.Default(R.layout.view_wallet_onboarding_default_pay_app, presenters, views), parent.viewManager.get())
        step = object : WalletOnboardingDefaultPayAppDependency {
            override val isStepCompleted get() = interactor.isStepCompleted
            override val stepId: Router get() = router
        }
    }

    override fun getRouter(): Router = router

    override fun getPayAppDependency(): WalletOnboardingDefaultPayAppDependency = step

    class Builder(private val parent: Parent) : DefaultPayAppComponent.DefaultPayAppComponentBuilder {
        override fun build(): WalletOnboardingDefaultPayAppComponent = WalletOnboardingDefaultPayAppComponentImpl(parent)
    }
}
