/*
 * Decides whether the biometric onboarding may be offered by zipping three Single sources (the app
 * services flag, the stored biometric auth state and the device eligibility flag) and reducing
 * them to one Boolean. zip waits for all three, and an error in any of them fails the result.
 */
package app.biometric9

import app.biometric4.BiometricAuthState
import app.biometric4.BiometricRepository
import app.router.StreamProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class BiometricOnboardingEligibility(
    private val biometricRepository: BiometricRepository,
    private val isAppServicesEnabled: StreamProvider<Single<Boolean>>,
    private val isDeviceEligibleForBiometricAuthentication: StreamProvider<Single<Boolean>>
) : StreamProvider<Single<Boolean>> {

    override fun invoke(): Single<Boolean> {
        return Singles.zip(
            isAppServicesEnabled(),
            biometricRepository.getBiometricAuthState(),
            isDeviceEligibleForBiometricAuthentication()
        ).map { isBiometricOnboardingEligible(it) }
    }

    private fun isBiometricOnboardingEligible(value: Triple<Boolean, BiometricAuthState, Boolean>): Boolean {
        val (appServicesEnabled, biometricAuthState, isDeviceEligible) = value
        // True only if app services are enabled, the device is eligible and the state is UNKNOWN
        // or DISABLED; for example (true, DISABLED, true) gives true, while (true, any other
        // state, true) gives false.
        return appServicesEnabled &&
            (biometricAuthState == BiometricAuthState.UNKNOWN || biometricAuthState == BiometricAuthState.DISABLED) &&
            isDeviceEligible
    }
}
