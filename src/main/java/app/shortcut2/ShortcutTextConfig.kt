/*
 * Supplies the string resources for the shortcut confirmation dialog: a title, a description and a
 * confirm button. The decline button id is null.
 */
package app.shortcut2

import confirmation2.ConfirmationDialogInformation
import app.factories.AppStrings

object ShortcutTextConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

  override val confirmBtnResId: Int get() = AppStrings.shortcut_confirmation_confirm

  override val declineBtnResId: Int? get() = null

  override val descriptionResId: Int? get() = AppStrings.shortcut_confirmation_description

  override val titleResId: Int get() = AppStrings.shortcut_confirmation_title
}
