/*
 * Abstract presenter for the biometric onboarding screen, bound to its router and contract, with a
 * builder that takes an enabled flag before build.
 */
package app.inject.multibind

import app.presenters.PresenterBase
import app.wallet.onboarding.WalletBiometricOnboardingContract
import app.wiring.net.BiometricOnboardingRouter

abstract class ScreenPresenter : PresenterBase<BiometricOnboardingRouter, WalletBiometricOnboardingContract>() {

    interface ScreenPresenterBuilder {
        fun withEnabled(enabled: Boolean): ScreenPresenterBuilder

        fun build(): ScreenPresenter
    }

}
