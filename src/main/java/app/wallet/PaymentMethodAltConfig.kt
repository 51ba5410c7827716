/*
 * Supplies string resource ids for a confirmation dialog: a title, a description and a confirm
 * button; declineBtnResId is null, so no decline button resource is given.
 */
package app.wallet

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object PaymentMethodAltConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override val confirmBtnResId: Int get() = AppStrings.paymentMethodAltDialogConfirm

    override val declineBtnResId: Int? get() = null

    override val descriptionResId: Int? get() = AppStrings.paymentMethodAltDialogDescription

    override val titleResId: Int get() = AppStrings.paymentMethodAltDialogTitle
}
