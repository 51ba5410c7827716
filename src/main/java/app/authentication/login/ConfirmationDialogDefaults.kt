/*
 * Supplies the string resources for the dialog that asks whether to forget the previously
 * logged-in user, both as named fields and through the resource-id overrides that the dialog base
 * type reads.
 */
package app.authentication.login

import confirmation2.ConfirmationDialogInformation.ResourceConfirmationInformation
import lv.belleto.mobile.R

object ConfirmationDialogDefaults: ResourceConfirmationInformation() {
    val forgetUserTitleRes = R.string.login_forget_previous_user_dialog_title
    val forgetUserDescriptionRes = R.string.login_forget_previous_user_dialog_description
    val forgetUserConfirmRes = R.string.login_forget_previous_user_dialog_confirm_btn
    val forgetUserDeclineRes = R.string.login_forget_previous_user_dialog_decline_btn

    /**
     * The description and decline getters are nullable in the base type, but here they are always
     * backed by fixed resources, so they never return null.
     */
    override val titleResId: Int get() = forgetUserTitleRes
    override val descriptionResId: Int? get() = forgetUserDescriptionRes
    override val confirmBtnResId: Int get() = forgetUserConfirmRes
    override val declineBtnResId: Int? get() = forgetUserDeclineRes
}
