/*
 * A Throwable handler that ignores the error it gets and marks the onboarding step completed on
 * the interactor, the same call the completed action makes.
 */
package app.wallet.onboarding

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.LanvoRixBiometricInteractorImpl

class OnboardingStepErrorHandler(
    private val interactor: LanvoRixBiometricInteractorImpl,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        interactor.onboardingStepCompleted()
    }
}
