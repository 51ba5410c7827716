/*
 * Supplies fixed resource ids for a confirmation dialog. Each override returns one AppStrings
 * constant held in a private field, so every call gives the same value.
 */
package app.card

import app.factories.AppStrings
import confirmation2.ConfirmationDialogInformation

object CardStyleDefaults : ConfirmationDialogInformation.ResourceConfirmationInformation() {

    private val activeColorRes = AppStrings.E

    private val blockedColorRes = AppStrings.D

    private val defaultColorRes = AppStrings.B

    private val unknownColorRes = AppStrings.C

    /**
     * Confirm uses B, decline C, description D and title E.
     */
    override val confirmBtnResId: Int
        get() = defaultColorRes

    override val declineBtnResId: Int?
        get() = unknownColorRes

    override val descriptionResId: Int?
        get() = blockedColorRes

    override val titleResId: Int
        get() = activeColorRes
}
