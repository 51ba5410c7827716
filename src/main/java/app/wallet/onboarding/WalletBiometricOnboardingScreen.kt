package app.wallet.onboarding

import app.router.BaseView

/**
 * View contract for biometric onboarding: loading, outcome and exit calls.
 */
interface WalletBiometricOnboardingScreen : BaseView {
    fun showLoading()

    fun hideLoading()

    fun showBiometricPrompt()

    /** showBiometricPrompt under the name the biometric step's interactor calls it by. */
    fun showBiometricEnabled() = showBiometricPrompt()

    fun showSuccess()

    fun navigateBack()

    fun finish()
}
