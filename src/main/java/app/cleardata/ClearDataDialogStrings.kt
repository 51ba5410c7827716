package app.cleardata

import confirmation2.ConfirmationDialogInformation
import lv.belleto.mobile.R

/**
 * Fixed resources for the clear-data dialog; description and decline are nullable by signature but
 * always set here.
 */
object ClearDataDialogStrings : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override fun getTitleResId(): Int = R.string.clear_data_dialog_title
    override fun getDescriptionResId(): Int? = R.string.clear_data_dialog_description
    override fun getDeclineBtnResId(): Int? = R.string.clear_data_dialog_decline_btn
    override fun getConfirmBtnResId(): Int = R.string.clear_data_dialog_confirmation_btn
}
