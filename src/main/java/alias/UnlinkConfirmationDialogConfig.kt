/*
 * Fixed resource IDs for the unlink confirmation dialog; AliasRouter passes this object to the
 * confirmation dialog builder in showLoading.
 */
package alias

import app.services.ResourceIds
import confirmation2.ConfirmationDialogInformation

object UnlinkConfirmationDialogConfig : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val confirmBtnResId: Int = ResourceIds.unlinkConfirm
    override val declineBtnResId: Int? = ResourceIds.unlinkDecline
    override val descriptionResId: Int? = ResourceIds.unlinkDescription
    override val titleResId: Int = ResourceIds.unlinkTitle
}
