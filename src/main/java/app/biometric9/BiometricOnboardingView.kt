/*
 * A view contract that pushes a biometric-enabled flag and exposes that flag as an Observable
 * stream.
 */
package app.biometric9

import io.reactivex.Observable

interface BiometricOnboardingView {

    fun setBiometricEnabled(isEnabled: Boolean)

    fun observeBiometricEnabled(): Observable<Boolean>
}
