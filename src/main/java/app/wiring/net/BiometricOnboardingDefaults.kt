package app.wiring.net

import app.biometric6.BiometricPromptTexts
import app.factories.AppStrings

/**
 * Title and description texts for the biometric prompt raised during wallet onboarding.
 */
object BiometricOnboardingDefaults : BiometricPromptTexts.ResourceInformation() {
    override fun getTitleResId() = AppStrings.walletBiometricPromptTitle
    override fun getDescriptionResId() = AppStrings.walletBiometricPromptDescription
}
