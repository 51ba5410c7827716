/*
 * Supplies the string resource ids for the biometric prompt's title and description, read through
 * getters.
 */
package auth.prompt

import app.biometric6.BiometricPromptTexts
import app.factories.AppStrings

object PromptLabelOptions : BiometricPromptTexts.ResourceInformation() {

  override val titleResId get() = AppStrings.biometric_prompt_title

  override val descriptionResId: Int? get() = AppStrings.biometric_prompt_description
}
