/*
 * Picks a biometric prompt type from an optional embedded view id and the repository's login and
 * key state. The cases are checked in order, so the first match wins.
 */
package biometric.authentication

import com.belleto.mobile.business.biometric.authentication.BiometricPromptType
import app.biometric4.BiometricRepository
import functional.util.Optional
import functional.util.Some
import app.router.ResultMapper
import app.feature3.FeatureRepository

internal class BiometricAuthenticationSelector internal constructor(
    private val biometricRepository: BiometricRepository,
    private val featureRepository: FeatureRepository
) : ResultMapper<Optional<Int>, BiometricPromptType> {

    /**
     * hasKeys is read once and used in two cases; e.g. no embedded id, a valid key, no keys and
     * the flag off gives SYSTEM, while the same with keys present falls through to LEGACY.
     */
    override fun invoke(embeddedViewId: Optional<Int>): BiometricPromptType {
        val hasKeys = biometricRepository.hasBiometricKeys()
        return when {
            embeddedViewId is Some &&
                    (biometricRepository.isBiometricLoginEnabled() || hasKeys) -> BiometricPromptType.EMBEDDED

            biometricRepository.isBiometricKeyValid() && !hasKeys ->
                if (featureRepository.isEnabled("feature_biometric_support_library")) {
                    BiometricPromptType.SUPPORT_LIBRARY
                } else {
                    BiometricPromptType.SYSTEM
                }

            else -> BiometricPromptType.LEGACY
        }
    }
}
