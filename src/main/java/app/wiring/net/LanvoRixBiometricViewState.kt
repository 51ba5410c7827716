package app.wiring.net

import com.belleto.mobile.business.cards.wallet.onboarding.biometric.LanvoRixBiometricError

/**
 * These defaults are the presenter's scan seed: biometrics off, no error.
 */
data class LanvoRixBiometricViewState(
    val isBiometricEnabled: Boolean = false,
    val error: LanvoRixBiometricError? = null
) {
    /**
     * Each partial state sets exactly one field of the view state.
     */
    sealed class PartialState {
        class ErrorReceived(val error: LanvoRixBiometricError) : PartialState()
        class BiometricToggled(val enabled: Boolean) : PartialState()
    }
}
