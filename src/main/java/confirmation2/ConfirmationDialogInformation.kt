/*
 * Describes dialog content in one of two forms: texts computed from Resources on demand, or
 * resource ids. Description and decline button are optional, and a null one leaves that part out
 * of the dialog.
 */
package confirmation2

import android.content.res.Resources

sealed class ConfirmationDialogInformation {

    abstract class TextConfirmationInformation : ConfirmationDialogInformation() {

        abstract fun title(resources: Resources): CharSequence

        abstract fun description(resources: Resources): CharSequence?

        abstract fun confirmBtn(resources: Resources): CharSequence

        abstract fun declineBtn(resources: Resources): CharSequence?
    }

    abstract class ResourceConfirmationInformation : ConfirmationDialogInformation() {

        abstract val titleResId: Int

        abstract val descriptionResId: Int?

        abstract val confirmBtnResId: Int
        abstract val declineBtnResId: Int?
    }
}
