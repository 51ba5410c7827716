/*
 * Binds one credit account row, showing its available funds with currency and a credit limit label
 * that is clickable. The holder's views are looked up by id through bindHolderView, and bind fills
 * them from an AccountOverview each time the row is reused. The click consumer is passed in on
 * each bind rather than stored, so every bind attaches a new listener that carries the current
 * account id.
 */
package accounts.overview

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.loading.bindView as bindHolderView
import app.loading.formatAmountWithCurrency
import app.loading.formatDecimal
import io.reactivex.functions.Consumer
import overview.R

class CreditAccountView(
    rootView: View
) : OverviewViewHolder(rootView) {

    private val availableFundsTextView by bindHolderView<TextView>(R.id.available_funds)
    private val creditLimitTextView by bindHolderView<TextView>(R.id.credit_limit)

    override fun bind(account: AccountOverview, clickConsumer: Consumer<String>) {
        val currentBalance = account.balance
        availableFundsTextView.apply {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            text = currentBalance.availableFunds.formatAmountWithCurrency(currentBalance.currency, 0.3f)
        }

        val overview = account.accountTypeOverview
        // Only a CreditOverview carries a credit amount and currency, so for any other overview
        // type the credit limit label is not touched.
        if (overview is AccountTypeOverview.CreditOverview) {
            val accountId = account.accountId

            creditLimitTextView.apply {
                isVisible = true

                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                // abs() drops the sign, so a credit of -500 or 500 gives the same formatted
                // decimal. That decimal is followed by a space and the overview's currency, then
                // inserted into credit_limit_format.
                text = itemView.context.getString(
                    R.string.credit_limit_format,
                    "${overview.credit.abs().formatDecimal()} ${overview.currency}"
                )
                setOnClickListener(IbanClickListener(clickConsumer, accountId))
            }
        }
    }
}
