/*
 * Supplies the string resources for the payment confirmation dialog: title, description and
 * confirm button.
 */
package app.payment.form

import app.transfer2.R
import confirmation2.ConfirmationDialogInformation

object PaymentConfirmationConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override val titleResId: Int
        get() = R.string.payment_form_confirmation_title

    override val descriptionResId: Int?
        get() = R.string.payment_form_confirmation_description

    override val confirmBtnResId: Int
        get() = R.string.payment_form_confirmation_confirm

    /**
     * Stays null, so no decline button text resource is supplied.
     */
    override val declineBtnResId: Int? = null
}
