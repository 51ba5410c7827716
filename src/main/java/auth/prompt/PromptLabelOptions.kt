package auth.prompt

import app.biometric6.BiometricPromptTexts
import app.factories.AppStrings

object PromptLabelOptions : BiometricPromptTexts.ResourceInformation() {

  override fun getTitleResId() = AppStrings.biometric_prompt_title

  /**
   * The return type allows null, but this prompt always supplies a description.
   */
  override fun getDescriptionResId(): Int? = AppStrings.biometric_prompt_description
}
