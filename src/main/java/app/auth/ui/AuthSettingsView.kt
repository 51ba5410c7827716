/*
 * View contract that combines step navigation and completion awareness, and adds a
 * biometric-availability stream plus navigation to biometric setup.
 */
package app.auth.ui

import io.reactivex.Observable
import wallet.onboarding.CompletionAware
import wallet.onboarding.StepNavigator

interface AuthSettingsView : StepNavigator, CompletionAware {

    fun observeBiometricAvailable(): Observable<Boolean>

    fun navigateToBiometricSetup()
}
