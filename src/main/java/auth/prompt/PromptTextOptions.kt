/*
 * Supplies string resource ids for a confirmation dialog's title, body and confirm button. The
 * decline button id is always null.
 */
package auth.prompt

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object PromptTextOptions : ConfirmationDialogInformation.ResourceConfirmationInformation() {

  override val titleResId get() = AppStrings.confirmation_prompt_title

  override val descriptionResId: Int? get() = AppStrings.confirmation_prompt_body

  override val declineBtnResId: Int? get() = null

  override val confirmBtnResId get() = AppStrings.confirmation_prompt_confirm
}
