/*
 * Exposes the onboarding switch's on/off changes and receives view states to render.
 */
package app.biometric.onboarding

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface BiometricOnboardingView : ValueConsumer<BiometricOnboardingViewState> {

	fun observeBiometricAuthStatus(): Observable<Boolean>

}
