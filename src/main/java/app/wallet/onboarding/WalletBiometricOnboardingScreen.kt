package app.wallet.onboarding

import app.router.BaseView

/**
 * View contract for biometric onboarding: loading, outcome and exit calls.
 */
interface WalletBiometricOnboardingScreen : BaseView {
    fun showLoading()

    fun hideLoading()

    fun showError()

    fun showSuccess()

    fun navigateBack()

    fun finish()
}
