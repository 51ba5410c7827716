/*
 * Builds the wallet onboarding's biometric step from eight providers held in Parent and a flag
 * given to the builder. The init block reads the biometric repository once. It creates the
 * interactor from the step navigator, the wallet repository, the flag and two callbacks over that
 * repository, and exposes it as model. It then builds the router as state from three node
 * builders, a confirmation dialog builder, the interactor in five roles and the view details.
 * withEnabled is optional, and build uses false when it was not called.
 */
package app.inject.multibind

import app.architect.PresenterFactory
import app.biometric.onboarding.BiometricOnboardingNodeBuilder
import app.biometric4.BiometricAuthState
import app.biometric4.BiometricRepository
import app.biometric4.GatewayServiceFactory
import app.biometric6.BiometricAuthNodeBuilder
import app.common.ViewDetails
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
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's biometric step ([ScreenPresenter]) as the generated code would make it:
 * its interactor (LanvoRixBiometricInteractorImpl) turns the wallet's payments on once the customer
 * has biometrics on, through the biometric prompt or, while they are off, through the biometric
 * onboarding (with its loading screen) that its router (BiometricOnboardingRouter) attaches; its view
 * (BiometricOnboardingViewImpl, layout view_wallet_onboarding_biometric) says which. The
 * onboarding's step navigator hears the step's outcome.
 */
class ScreenPresenterImpl private constructor(parent: Parent, enabled: Boolean) : ScreenPresenter() {

    /**
     * Each provider is read once in init, with two exceptions: backClicks is read whenever the
     * listener provider runs, and viewManager is also handed on unread to the confirmation dialog
     * builder.
     */
    class Parent(
        val walletRepository: Provider<out WalletRepository>,
        val biometricRepository: Provider<out BiometricRepository>,
        val stepNavigator: Provider<out StepNavigator>,
        val biometricOnboarding: Provider<out BiometricOnboardingNodeBuilder>,
        val onboardingLoading: Provider<out OnboardingLoadingNodeBuilder>,
        val biometricPrompt: Provider<out BiometricAuthNodeBuilder>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: WalletBiometricOnboardingContract
    override val state: BiometricOnboardingRouter

    init {
        // The repository is read once so that both callbacks below close over the same instance.
        val biometricRepository = parent.biometricRepository.get()
        val interactor = LanvoRixBiometricInteractorFactory.newInstance(parent.stepNavigator.get(),
            parent.walletRepository.get(), enabled,
            object : StreamProvider<Boolean> {
                // Each invoke blocks the calling thread until the auth state is available. It
                // returns true only for ENABLED, and any other state gives false.
                override fun invoke() = biometricRepository.getBiometricAuthState().blockingGet() == BiometricAuthState.ENABLED
            },
            object : StreamProvider<b40.o_2<Boolean>> {
                // Each invoke calls the factory again and invokes its result afresh, so nothing is
                // cached between calls.
                override fun invoke() = b40.o_2.from(GatewayServiceFactory.newInstance(biometricRepository)())
            })
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(
            BiometricOnboardingView::class.java to ClientFactory.newInstance(interactor))
        val views = Provider<Set<ViewListener>> { setOf(RequestFactory.newInstance(parent.backClicks.get())) }
        // The confirmation dialog builder receives the viewManager provider itself, while the
        // router receives the value read now. The interactor fills five of the router's
        // parameters.
        state = ControllerFactory.newInstance(parent.biometricOnboarding.get(), parent.onboardingLoading.get(),
            parent.biometricPrompt.get(), ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)),
            interactor, interactor, interactor, interactor, interactor,
            ViewDetails.Default(R.layout.view_wallet_onboarding_biometric, presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : ScreenPresenter.ScreenPresenterBuilder {
        /**
         * Defaults to false, so a build without withEnabled gets a disabled flag.
         */
        private var enabled = false

        /**
         * Returns the same builder for chaining, and the last value set before build is the one
         * used.
         */
        override fun withEnabled(enabled: Boolean) = apply { this.enabled = enabled }

        /**
         * Each build makes a new step with its own interactor and router, and it reads the flag as
         * it stands at this call.
         */
        override fun build(): ScreenPresenter = ScreenPresenterImpl(parent, enabled)
    }
}
