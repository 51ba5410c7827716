/*
 * Supplies the onboarding prompt's title and description string resources through a singleton that
 * overrides both getters of BiometricPromptTexts.ResourceInformation.
 */
package app.biometric.onboarding

import app.biometric6.BiometricPromptTexts
import security.biometric.BiometricAuthStrings

internal object BiometricOnboardingConfig : BiometricPromptTexts.ResourceInformation() {
	override val titleResId: Int get() {
		return BiometricAuthStrings.biometric_onboarding_prompt_title
	}

	override val descriptionResId: Int? get() {
		return BiometricAuthStrings.biometric_onboarding_prompt_description
	}
}
