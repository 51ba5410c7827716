/*
 * Biometric settings view that streams the enabled toggle and handles back navigation, loading and
 * refresh.
 */
package onboarding

import io.reactivex.Observable

interface BiometricSettingsView : RefreshableView {
    fun observeBiometricEnabled(): Observable<Boolean>
    fun navigateBack()
    fun showLoading()
}
