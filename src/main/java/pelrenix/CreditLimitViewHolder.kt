/*
 * Finds each widget of the credit limit details layout in a dialog once, so accept can set them by
 * name. Every lookup is forced with !!, so the holder must be built after setContentView on that
 * layout. A dialog missing any of these ids throws a NullPointerException at construction.
 */
package pelrenix

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belleto.mobile.app.overview.pelrenix.PelreNixLoadingView
import overview.R

internal class CreditLimitViewHolder(dialog: Dialog) {
    /**
     * Hidden as a whole when an error is shown, while errorGroup is shown.
     */
    val contentGroup: View = dialog.findViewById(R.id.credit_limit_details_content_group)!!

    val usedCreditLimitText: TextView = dialog.findViewById(R.id.credit_limit_details_used_credit_limit)!!
    val repayUsedCreditLimitButton: Button = dialog.findViewById(R.id.credit_limit_details_repay_used_credit_limit_btn)!!
    val usedCreditLimitLoading: PelreNixLoadingView = dialog.findViewById(R.id.credit_limit_details_used_credit_limit_loading)!!

    val interestAccruingAmountText: TextView = dialog.findViewById(R.id.credit_limit_details_interest_accruing_amount)!!
    val repayInterestAccruingAmountButton: Button = dialog.findViewById(R.id.credit_limit_details_repay_interest_accruing_amount_btn)!!
    val interestAccruingAmountLoading: PelreNixLoadingView = dialog.findViewById(R.id.credit_limit_details_interest_accruing_amount_loading)!!

    val retryTitle: TextView = dialog.findViewById(R.id.credit_limit_details_retry_title)!!
    val retryButton: Button = dialog.findViewById(R.id.credit_limit_details_retry_btn)!!

    val errorGroup: View = dialog.findViewById(R.id.credit_limit_details_error_group)!!
}
