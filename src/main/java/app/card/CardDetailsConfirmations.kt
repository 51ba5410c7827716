package app.card

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

/** The card details' dialogs under the names its router (CardDetailsRouter) shows them by. */
val CardDetailsConfirmationInformation: ConfirmationDialogInformation.ResourceConfirmationInformation
    get() = PrimaryConfirmationInformation

val BlockCardInformation: ConfirmationDialogInformation.ResourceConfirmationInformation
    get() = SecondaryConfirmationInformation

/** Asks to remove the card from the phone's wallet. */
object RemoveCardInformation : ConfirmationDialogInformation.ResourceConfirmationInformation() {
    override val confirmBtnResId: Int get() = AppStrings.card_remove_confirmation_confirm
    override val declineBtnResId: Int? get() = AppStrings.card_remove_confirmation_decline
    override val descriptionResId: Int? get() = AppStrings.card_remove_confirmation_description
    override val titleResId: Int get() = AppStrings.card_remove_confirmation_title
}
