package app.wallet

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

/**
 * Fixed string resource ids for one confirmation dialog. Title and confirm are required, and the
 * decline id is always null.
 */
object PaymentMethodTitleConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override fun getConfirmBtnResId(): Int = AppStrings.paymentMethodDialogConfirm

    override fun getDeclineBtnResId(): Int? = null

    override fun getDescriptionResId(): Int? = AppStrings.paymentMethodDialogDescription

    override fun getTitleResId(): Int = AppStrings.paymentMethodDialogTitle
}
