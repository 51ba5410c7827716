/*
 * Supplies a confirmation dialog's confirm, title and description string resource IDs from
 * AppStrings, reading them on each access, while declineBtnResId is always null.
 */
package app.card

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object PrimaryConfirmationInformation : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val confirmBtnResId: Int get() = AppStrings.primaryConfirmationConfirm
    override val declineBtnResId: Int? get() = null
    override val descriptionResId: Int? get() = AppStrings.primaryConfirmationDescription
    override val titleResId: Int get() = AppStrings.primaryConfirmationTitle
}
