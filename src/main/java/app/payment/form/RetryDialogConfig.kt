/*
 * Singleton bottom sheet description with a resource-based title, no subtitle and three actions
 * keyed by PaymentFailureAction values.
 */
package app.payment.form

import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import app.loading.getStringFromResources
import app.transfer2.R
import com.belleto.mobile.business.transfer.payment.form.PaymentFailureAction

internal object RetryDialogConfig : BottomSheetInformation.ResourceInformation() {

    override val titleResId: Int = R.string.payment_form_retry_title
    override val subtitleResId: Int? = null

    /**
     * Each call builds a new list, resolving labels through getStringFromResources, in the order
     * try again, try again as regular, cancel.
     */
    override fun getActions(): List<SheetAction> = listOf(
        SheetAction(PaymentFailureAction.TRY_AGAIN, getStringFromResources(R.string.payment_form_retry_try_again)),
        SheetAction(PaymentFailureAction.TRY_AGAIN_AS_REGULAR, getStringFromResources(R.string.payment_form_retry_as_regular)),
        SheetAction(PaymentFailureAction.CANCEL, getStringFromResources(R.string.payment_form_retry_cancel))
    )

}
