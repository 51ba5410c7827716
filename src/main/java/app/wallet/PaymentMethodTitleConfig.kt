/*
 * Has the same dialog shape as PaymentMethodAltConfig but uses the paymentMethodDialog strings for
 * title, description and confirm, with a null decline button id.
 */
package app.wallet

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object PaymentMethodTitleConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override val confirmBtnResId: Int get() = AppStrings.paymentMethodDialogConfirm

    override val declineBtnResId: Int? get() = null

    override val descriptionResId: Int? get() = AppStrings.paymentMethodDialogDescription

    override val titleResId: Int get() = AppStrings.paymentMethodDialogTitle
}
