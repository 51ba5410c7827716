package app.card

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

/**
 * Singleton dialog text. Only the decline resource is null, and the types keep the title and
 * confirm resources non-null.
 */
object PrimaryConfirmationInformation : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override fun getConfirmBtnResId(): Int = AppStrings.primaryConfirmationConfirm
    override fun getDeclineBtnResId(): Int? = null
    override fun getDescriptionResId(): Int? = AppStrings.primaryConfirmationDescription
    override fun getTitleResId(): Int = AppStrings.primaryConfirmationTitle
}
