/*
 * Supplies the string resource ids for the saving-methods confirmation dialog. Title and confirm
 * button are required, while the description and decline button are nullable.
 */
package app.factories.bundle

import confirmation2.ConfirmationDialogInformation
import overview.StringResources

object SavingMethodsResources : ConfirmationDialogInformation.ResourceConfirmationInformation() {
	override val titleResId: Int = StringResources.savingMethodsTitle
	override val descriptionResId: Int? = StringResources.savingMethodsDescription
	override val confirmBtnResId: Int = StringResources.savingMethodsConfirm
	override val declineBtnResId: Int? = StringResources.savingMethodsDecline
}
