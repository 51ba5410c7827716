package app.shortcut2

import confirmation2.ConfirmationDialogInformation
import app.factories.AppStrings

/**
 * Text for the shortcut confirmation dialog. Title, description and confirm are set, and the
 * decline resource is null.
 */
object ShortcutTextConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

  override fun getConfirmBtnResId() = AppStrings.shortcut_confirmation_confirm

  override fun getDeclineBtnResId(): Int? = null

  override fun getDescriptionResId(): Int? = AppStrings.shortcut_confirmation_description

  override fun getTitleResId() = AppStrings.shortcut_confirmation_title
}
