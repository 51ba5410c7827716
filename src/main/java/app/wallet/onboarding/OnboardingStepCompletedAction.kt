/*
 * A no-argument function object that, when invoked, tells the biometric interactor that the
 * onboarding step is completed.
 */
package app.wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.LanvoRixBiometricInteractorImpl

class OnboardingStepCompletedAction(
    private val interactor: LanvoRixBiometricInteractorImpl,
) : () -> Unit {

    override fun invoke() {
        interactor.onboardingStepCompleted()
    }
}
