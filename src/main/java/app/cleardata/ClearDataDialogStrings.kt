package app.cleardata

import confirmation2.ConfirmationDialogInformation
import lv.belleto.mobile.R

/**
 * Fixed resources for the clear-data dialog; description and decline are nullable by signature but
 * always set here.
 */
object ClearDataDialogStrings : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val titleResId: Int get() = R.string.clear_data_dialog_title
    override val descriptionResId: Int? get() = R.string.clear_data_dialog_description
    override val declineBtnResId: Int? get() = R.string.clear_data_dialog_decline_btn
    override val confirmBtnResId: Int get() = R.string.clear_data_dialog_confirmation_btn

    /** These resources as the dialog's information, under the name its node reads them by. */
    val information: ConfirmationDialogInformation get() = this
}
