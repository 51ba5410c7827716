/*
 * Zips three Single sources (the app services flag, the stored biometric auth state and the device
 * eligibility flag) into one Boolean. It is stricter than BiometricOnboardingEligibility, because
 * it accepts only the UNKNOWN state. If any source errors, the result errors.
 */
package app.biometric9

import app.biometric4.BiometricAuthState
import app.biometric4.BiometricAuthState.UNKNOWN
import app.biometric4.BiometricRepository
import app.router.StreamProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class BiometricUnknownStateEligibility(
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
        // A DISABLED state yields false here, so (true, DISABLED, true) gives false and (true,
        // UNKNOWN, true) gives true.
        return appServicesEnabled &&
            biometricAuthState == UNKNOWN &&
            isDeviceEligible
    }
}
