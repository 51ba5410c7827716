package onboarding

import b40.o_2

/**
 * Extends RefreshableView so callers can request a state refresh.
 */
interface BiometricSettingsView : RefreshableView {
    fun observeBiometricEnabled(): o_2<Boolean>
    fun navigateBack()
    fun showLoading()
}
