/*
 * Supplies the wallet biometric prompt's title and description string resources as one shared
 * ResourceInformation object.
 */
package app.wiring.net

import app.biometric6.BiometricPromptTexts
import app.factories.AppStrings

object BiometricOnboardingDefaults : BiometricPromptTexts.ResourceInformation() {
    override val titleResId = AppStrings.walletBiometricPromptTitle
    override val descriptionResId: Int? = AppStrings.walletBiometricPromptDescription
}
