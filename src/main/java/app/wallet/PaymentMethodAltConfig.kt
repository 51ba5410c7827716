package app.wallet

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

/**
 * Same shape as PaymentMethodTitleConfig with the alt strings. Title and confirm are required, and
 * decline is always null.
 */
object PaymentMethodAltConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override fun getConfirmBtnResId(): Int = AppStrings.paymentMethodAltDialogConfirm

    override fun getDeclineBtnResId(): Int? = null

    override fun getDescriptionResId(): Int? = AppStrings.paymentMethodAltDialogDescription

    override fun getTitleResId(): Int = AppStrings.paymentMethodAltDialogTitle
}
