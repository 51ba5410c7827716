/*
 * Supplies the confirmation dialog's title, description and button resource ids by forwarding each
 * property to the matching ChatActionItemIds value; description and decline may be null.
 */
package app.cards.view

import app.resources.ids.ChatActionItemIds
import confirmation2.ConfirmationDialogInformation

object ChatActionItemStyle : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    override val confirmBtnResId: Int
        get() = ChatActionItemIds.confirmBtnResId

    override val declineBtnResId: Int?
        get() = ChatActionItemIds.declineBtnResId

    override val descriptionResId: Int?
        get() = ChatActionItemIds.descriptionResId

    override val titleResId: Int
        get() = ChatActionItemIds.titleResId

}
