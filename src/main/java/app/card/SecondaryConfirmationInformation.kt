package app.card

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

/**
 * Same shape as PrimaryConfirmationInformation, but each non-null resource points at the secondary
 * strings.
 */
object SecondaryConfirmationInformation : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override fun getConfirmBtnResId(): Int = AppStrings.secondaryConfirmationConfirm
    override fun getDeclineBtnResId(): Int? = null
    override fun getDescriptionResId(): Int? = AppStrings.secondaryConfirmationDescription
    override fun getTitleResId(): Int = AppStrings.secondaryConfirmationTitle
}
