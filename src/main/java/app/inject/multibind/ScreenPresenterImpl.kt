package app.inject.multibind

import app.architect.PresenterFactory
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric4.BiometricRepository
import app.biometric4.GatewayClientFactory
import app.biometric4.GatewayServiceFactory
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewListener
import app.common.ViewManager
import app.router.StreamProvider
import app.settings2.OnboardingLoadingNodeBuilder
import app.wallet.onboarding.LanvoRixBiometricInteractorFactory
import app.wallet.onboarding.WalletBiometricOnboardingContract
import app.wallet4.WalletRepository
import app.wiring.net.BiometricOnboardingRouter
import app.wiring.net.BiometricOnboardingView
import app.wiring.net.ClientFactory
import app.wiring.net.ControllerFactory
import app.wiring.net.RequestFactory
import confirmation.di.ConfirmationDialogComponentImpl
import confirmation2.ConfirmationDialogBuilder
import javax.inject.Provider
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's biometric step ([ScreenPresenter]) as the generated code would make it:
 * its interactor (LanvoRixBiometricInteractorImpl) offers biometric confirmation of the wallet's
 * payments; its view (BiometricOnboardingViewImpl, the biometric onboarding layout) takes the
 * action, which starts the app's biometric onboarding (with its loading screen) while biometric
 * login is off, or activates the wallet once it is on; its cancel goes on without it. The router is
 * BiometricOnboardingRouter. The onboarding's step navigator hears the step's outcome.
 */
class ScreenPresenterImpl private constructor(
    parent: Parent,
    stepNavigator: Provider<out StepNavigator>,
    enabled: Boolean
) : ScreenPresenter() {

    class Parent(
        val walletRepository: Provider<out WalletRepository>,
        val biometricRepository: Provider<out BiometricRepository>,
        val biometricOnboardingBuilder: Provider<out BiometricOnboardingNodeBuilder>,
        val onboardingLoadingBuilder: Provider<out OnboardingLoadingNodeBuilder>,
        val biometricAuthBuilder: Provider<out BiometricAuthNodeBuilder>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: WalletBiometricOnboardingContract
    override val state: BiometricOnboardingRouter

    init {
        val biometricRepository = parent.biometricRepository.get()
        val interactor = LanvoRixBiometricInteractorFactory.newInstance(stepNavigator.get(),
            parent.walletRepository.get(), enabled,
            GatewayClientFactory.newInstance(biometricRepository),
            object : StreamProvider<b40.o_2<Boolean>> {
                override fun invoke(): b40.o_2<Boolean> =
                    b40.o_2.from(GatewayServiceFactory.newInstance(biometricRepository)())
            })
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(
            BiometricOnboardingView::class.java to ClientFactory.newInstance(interactor))
        val views = Provider<Set<ViewListener>> {
            setOf(RequestFactory.newInstance(parent.backClicks.get()))
        }
        state = ControllerFactory.newInstance(parent.biometricOnboardingBuilder.get(),
            parent.onboardingLoadingBuilder.get(), parent.biometricAuthBuilder.get(),
            ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
            interactor, interactor, interactor, interactor, interactor,
            MapBindingFactory.provideInstance(presenters, views), parent.viewManager.get())
    }

    class Builder(
        private val parent: Parent,
        private val stepNavigator: Provider<out StepNavigator>
    ) : ScreenPresenter.ScreenPresenterBuilder {
        private var enabled = false

        override fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        override fun build(): ScreenPresenter = ScreenPresenterImpl(parent, stepNavigator, enabled)
    }
}
