/*
 * Render state for the onboarding screen. The flag defaults to false, which hides the Google Pay
 * button.
 */
package app.fendarix

data class WalletOnboardingWelcomeViewState(
    val googlePayOnboardingAvailable: Boolean = false
)
