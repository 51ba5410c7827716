/*
 * Immutable screen state whose defaults serve as the presenter's scan seed; each PartialState
 * subtype carries the new value for one field.
 */
package app.wiring.net

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.WalletOnboardingBiometricError

data class WalletOnboardingBiometricViewState(
    val isBiometricEnabled: Boolean = false,
    val error: WalletOnboardingBiometricError? = null
) {
    sealed class PartialState {
        class ErrorReceived(val error: WalletOnboardingBiometricError) : PartialState()
        class BiometricToggled(val enabled: Boolean) : PartialState()
    }
}
