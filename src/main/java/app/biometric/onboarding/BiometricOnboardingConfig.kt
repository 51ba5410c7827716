package app.biometric.onboarding

import app.biometric6.BiometricPromptTexts
import security.biometric.BiometricAuthStrings

/**
 * Prompt texts for onboarding. The description is always returned here, even though the type
 * allows null.
 */
internal object BiometricOnboardingConfig : BiometricPromptTexts.ResourceInformation() {
	override fun getTitleResId(): Int {
		return BiometricAuthStrings.biometric_onboarding_prompt_title
	}

	override fun getDescriptionResId(): Int? {
		return BiometricAuthStrings.biometric_onboarding_prompt_description
	}
}
