/*
 * Supplies four ordered lists of onboarding steps for the OnboardingSteps contract. Each entry is
 * a lambda that creates its step from one of the injected builders, and only when it is invoked.
 * Most lambdas are private fields shared between the lists, so each step is defined once and
 * reordered per flow. The lists are getters, so every read builds a new list.
 */
package app.wiring.ads

import app.wiring.net.BiometricOnboardingComponent
import wallet.onboarding.contactless.ComponentHolder
import app.providers.cards.DefaultPayAppComponentHolder
import wallet.digitization.DigitizationComponentProvider
import app.providers.second.LockScreenComponent
import app.di.screens.NfcComponent
import wallet.onboarding.OnboardingStep
import wallet.onboarding.OnboardingSteps
import app.wallet.registration.RegistrationNode
import app.fendarix.WalletOnboardingNodeFactory

class WalletOnboardingSteps(
    walletOnboardingWelcomeBuilder: WalletOnboardingNodeFactory,
    walletOnboardingBiometricBuilder: BiometricOnboardingComponent,
    walletOnboardingLockScreenBuilder: LockScreenComponent,
    walletOnboardingRegistrationBuilder: RegistrationNode,
    walletOnboardingDigitizationBuilder: DigitizationComponentProvider,
    walletOnboardingDefaultPayAppBuilder: DefaultPayAppComponentHolder,
    walletOnboardingNfcBuilder: NfcComponent,
    walletOnboardingContactlessBuilder: ComponentHolder
) : OnboardingSteps {

    /**
     * These getters can name fields declared below because they run only after construction. As
     * initialized properties they would read those lambdas before assignment and hold nulls.
     */
    override val steps: List<() -> OnboardingStep>
        get() = listOf(lockScreenStep, defaultPayAppStep, nfcStep)

    override val alternativeSteps: List<() -> OnboardingStep>
        get() = listOf(
            { welcomeBuilder.getPresenter() },
            lockScreenStep,
            biometricFlowStep,
            registrationStep,
            nfcStep,
            digitizationStep,
            defaultPayAppStep
        )

    override val extraSteps: List<() -> OnboardingStep>
        get() = listOf(
            contactlessStep,
            lockScreenStep,
            biometricFlowStep,
            registrationStep,
            nfcStep,
            digitizationStep,
            defaultPayAppStep
        )

    /**
     * Unlike biometricFlowStep, this inline entry asks the biometric builder for a step with
     * biometrics enabled.
     */
    override val fallbackSteps: List<() -> OnboardingStep>
        get() = listOf(
            contactlessStep,
            { biometricBuilder.withBiometricEnabled(true).getViewBuilder() },
            digitizationStep
        )

    /**
     * These two builders serve both the inline lambdas above and the shared step fields. The other
     * constructor parameters are captured only by the step lambdas.
     */
    private val welcomeBuilder: WalletOnboardingNodeFactory = walletOnboardingWelcomeBuilder
    private val biometricBuilder: BiometricOnboardingComponent =
        walletOnboardingBiometricBuilder
    /**
     * Each field holds a factory, not a step, so every invocation asks its builder again.
     */
    private val lockScreenStep: () -> OnboardingStep = {
        walletOnboardingLockScreenBuilder.getManager()
    }
    private val biometricFlowStep: () -> OnboardingStep = {
        biometricBuilder.withBiometricEnabled(false).getViewBuilder()
    }
    private val registrationStep: () -> OnboardingStep = {
        walletOnboardingRegistrationBuilder.getPresenterComponent()
    }
    private val nfcStep: () -> OnboardingStep = {
        walletOnboardingNfcBuilder.interactor
    }
    private val digitizationStep: () -> OnboardingStep = {
        walletOnboardingDigitizationBuilder.getFeatureComponent()
    }
    private val defaultPayAppStep: () -> OnboardingStep = {
        walletOnboardingDefaultPayAppBuilder.getPayAppDependency()
    }
    private val contactlessStep: () -> OnboardingStep = {
        walletOnboardingContactlessBuilder.getInteractor()
    }
}
