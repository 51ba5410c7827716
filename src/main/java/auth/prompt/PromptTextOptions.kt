package auth.prompt

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object PromptTextOptions : ConfirmationDialogInformation.ResourceConfirmationInformation() {

  override fun getTitleResId() = AppStrings.confirmation_prompt_title

  override fun getBodyTextResId(): Int? = AppStrings.confirmation_prompt_body

  /**
   * Null means no decline button text resource is supplied.
   */
  override fun getDeclineBtnResId(): Int? = null

  override fun getConfirmBtnResId() = AppStrings.confirmation_prompt_confirm
}
