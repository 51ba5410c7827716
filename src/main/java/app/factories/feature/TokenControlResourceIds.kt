/*
 * Gives the token control confirmation dialog the string resource IDs for its title, description,
 * confirm button and decline button.
 */
package app.factories.feature

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object TokenControlResourceIds : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val titleResId: Int = AppStrings.token_control_confirmation_title
    override val descriptionResId: Int? = AppStrings.token_control_confirmation_description
    override val confirmBtnResId: Int = AppStrings.token_control_confirmation_confirm
    override val declineBtnResId: Int? = AppStrings.token_control_confirmation_decline
}
